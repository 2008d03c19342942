/*
 * Loads a full-screen video ad and shows it in the stored activity as soon as its video is cached.
 * Load failures and a null ad go to the listener's onError. A successful load calls onAdLoad and
 * installs an interaction listener on the ad.
 */
package ads.adapter;

import android.app.Activity;

import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;

import ads.util.StringDecoder;

public class FullScreenVideoListener implements TTAdNative.FullScreenVideoAdListener {
   public final Activity activity;
   public final AdHandler.AdListener listener;

   public FullScreenVideoListener(PayHandler payHandler, AdHandler.AdListener listener, Activity activity) {
      this.listener = listener;
      this.activity = activity;
   }

   @Override
   public void onError(int code, String message) {
      this.listener.onError(code, message);
   }

   @Override
   public void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad) {
      if (ad == null) {
         this.listener.onError(-30002, StringDecoder.decode(""));
      } else {
         this.listener.onAdLoad();
         // The interaction listener is set at load time; showing happens later, from the cached
         // callback.
         ad.setFullScreenVideoAdInteractionListener(new FullScreenInteractionListener(this));
      }
   }

   @Override
   public void onFullScreenVideoCached() {
   }

   @Override
   public void onFullScreenVideoCached(TTFullScreenVideoAd ad) {
      // The ad is shown as soon as its video is cached
      ad.showFullScreenVideoAd(this.activity, TTAdConstant.RitScenes.GAME_GIFT_BONUS, null);
   }
}
