/*
 * Forwards show, click and render-failure events of one native express ad to the loader's
 * listener, tagged with the random id NativeExpressLoadListener gave that ad so callers can tell
 * ads in a batch apart; successful renders are not reported.
 */
package ads.adapter;

import android.view.View;

import com.bytedance.sdk.openadsdk.TTNativeExpressAd;

public class NativeInteractionListener implements TTNativeExpressAd.ExpressAdInteractionListener {
    public final NativeExpressLoadListener parent;
    public final String adId;

    public NativeInteractionListener(NativeExpressLoadListener parent, String adId) {
        this.parent = parent;
        this.adId = adId;
    }

    @Override
    public void onAdShow(View view, int type) {
        parent.listener.onAdShow(adId);
    }

    @Override
    public void onAdClicked(View view, int type) {
        parent.listener.onAdClick(adId);
    }

    @Override
    public void onRenderSuccess(View view, float width, float height) {

    }

    @Override
    public void onRenderFail(View view, String msg, int code) {
        parent.listener.onError(adId, code, msg);
    }
}
