/*
 * Forwards the click, show and render-failure events of one express ad to the owning loader's
 * draw-ad listener, tagging each with the random id the loader gave that ad. A successful render
 * reports nothing.
 */
package ads.adapter;

import android.view.View;

import com.bytedance.sdk.openadsdk.TTNativeExpressAd;

public class ExpressInteractionCallback implements TTNativeExpressAd.ExpressAdInteractionListener {
   public final String adId;
   public final NativeExpressLoadListener2 owner;

   public ExpressInteractionCallback(NativeExpressLoadListener2 owner, String adId) {
      this.owner = owner;
      this.adId = adId;
   }

   @Override
   public void onAdClicked(View view, int type) {
      this.owner.listener.onAdClick(this.adId);
   }

   @Override
   public void onAdShow(View view, int type) {
      this.owner.listener.onAdShow(this.adId);
   }

   @Override
   public void onRenderFail(View view, String message, int code) {
      // The listener takes the code before the message, the reverse of this SDK callback's order.
      this.owner.listener.onError(this.adId, code, message);
   }

   @Override
   public void onRenderSuccess(View view, float width, float height) {
   }
}
