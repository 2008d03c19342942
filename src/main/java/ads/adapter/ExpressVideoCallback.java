/*
 * Relays the video playback events of one express ad to the owning loader's listener under that
 * ad's id. It also records when playback last resumed, so that a start the SDK fires directly
 * after a resume is not reported as a new start.
 */
package ads.adapter;

import com.bytedance.sdk.openadsdk.TTNativeExpressAd;

import ads.util.StringDecoder;

public class ExpressVideoCallback implements TTNativeExpressAd.ExpressVideoAdListener {
   public final String adId;
   public final NativeExpressLoadListener2 owner;
   public long resumeTime;

   public ExpressVideoCallback(NativeExpressLoadListener2 owner, String adId) {
      this.owner = owner;
      this.adId = adId;
      // Zero means no resume has happened yet, so the first start always passes the 200 ms check
      // in onVideoAdStartPlay.
      this.resumeTime = 0L;
   }

   @Override
   public void onClickRetry() {
   }

   @Override
   public void onProgressUpdate(long current, long duration) {
   }

   @Override
   public void onVideoAdComplete() {
      this.owner.listener.onVideoComplete(this.adId);
   }

   @Override
   public void onVideoAdContinuePlay() {
      this.owner.listener.onVideoResume(this.adId);
      this.resumeTime = System.currentTimeMillis();
   }

   @Override
   public void onVideoAdPaused() {
      this.owner.listener.onVideoPause(this.adId);
   }

   @Override
   public void onVideoAdStartPlay() {
      // A start reported right after a resume is not a new start
      if (System.currentTimeMillis() - this.resumeTime > 200L) {
         // For example, a resume at 1000 ms followed by a start at 1150 ms gives 150, which is not
         // above 200, so nothing is reported; a start at 1250 ms is reported.
         this.owner.listener.onVideoStart(this.adId);
      }

   }

   @Override
   public void onVideoError(int errorCode, int extraCode) {
      // The SDK's extra code becomes the message text, appended after a fixed decoded prefix.
      this.owner.listener.onError(this.adId, errorCode, StringDecoder.decode("") + extraCode);
   }

   @Override
   public void onVideoLoad() {
   }
}
