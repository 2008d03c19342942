/*
 * Collects express ads for a draw-video request of requestCount ads into the shared ads list,
 * wrapping each as an AdSdk.DrawVideoAd with a random id and its own video and interaction
 * callbacks. The SDK may deliver ads in several batches. The one-element loadTime array records
 * when the first batch arrived, which opens a 200 ms window. The list is handed to the listener
 * once its size equals requestCount. Otherwise a LoadCheckTask, posted on the pay handler's
 * handler, delivers whatever arrived when the window ends, and batches arriving after the window
 * are dropped.
 */
package ads.adapter;

import android.view.View;
import android.view.ViewGroup;

import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.mob.adsdk.AdSdk;

import app.ads.util.DigestUtil;
import app.ads.util.ReflectUtils;
import ads.util.StringDecoder;

import java.util.Iterator;
import java.util.List;

public class NativeExpressLoadListener2 implements TTAdNative.NativeExpressAdListener {
   /**
    * Raw list of DrawVideoAd wrappers, filled across batches and also read by LoadCheckTask.
    */
   public final List ads;
   public final PayHandler payHandler;
   public final int requestCount;
   public final AdHandler.DrawAdListener listener;
   /**
    * One-element array, so the first-arrival time can be written here and read by later batches; 0
    * means no batch has arrived yet.
    */
   public final long[] loadTime;

   public NativeExpressLoadListener2(PayHandler payHandler, AdHandler.DrawAdListener listener, List ads, int requestCount, long[] loadTime) {
      this.payHandler = payHandler;
      this.listener = listener;
      this.ads = ads;
      this.requestCount = requestCount;
      this.loadTime = loadTime;
   }

   @Override
   public void onError(int code, String message) {
      this.listener.onError(null, code, message);
   }

   @Override
   public void onNativeExpressAdLoad(List<TTNativeExpressAd> loadedAds) {
      if (loadedAds != null && !loadedAds.isEmpty()) {
         LoadCheckTask checkTask = new LoadCheckTask(this);
         // For example, a first batch at t=5000 sets loadTime[0] to 5000; a batch at 5150 is
         // accepted, and one at 5200 or later returns without adding anything.
         if (0L != this.loadTime[0]) {
            // Results arriving after the waiting window are dropped
            if (System.currentTimeMillis() >= this.loadTime[0] + 200L) {
               return;
            }
         } else {
            this.loadTime[0] = System.currentTimeMillis();
            // A full first batch needs no timer, because the equality check in the loop delivers
            // it.
            if (loadedAds.size() < this.requestCount) {
               this.payHandler.handler.postDelayed(checkTask, 200L);
            }
         }

         Iterator<TTNativeExpressAd> iterator = loadedAds.iterator();

         while(iterator.hasNext()) {
            TTNativeExpressAd expressAd = iterator.next();
            String adId = DigestUtil.createRandomId();
            expressAd.setVideoAdListener(new ExpressVideoCallback(this, adId));
            expressAd.setCanInterruptVideoPlay(true);
            expressAd.setExpressInteractionListener(new ExpressInteractionCallback(this, adId));
            // Final one-element arrays let the anonymous wrapper below capture values that are set
            // inside the try block.
            final String[] imgUrl = new String[]{null};
            final int[] duration = new int[]{0};

            // Image url and video duration are read from the ad's internal data
            try {
               // If any read throws, the rest keep their defaults: a null url and a zero duration,
               // or the url alone if only the duration read fails.
               Object adData = ReflectUtils.getFieldValue(expressAd, "", true);
               adData = ReflectUtils.getFieldValue(adData, "", true);
               imgUrl[0] = (String)ReflectUtils.getFieldValue(adData, "", true);
               // The number read is scaled by 1000 and truncated to int, so 15.5 gives 15500.
               duration[0] = (int)(((Number)ReflectUtils.getFieldValue(adData, "", true)).doubleValue() * 1000);
            } catch (Throwable ignored) {
            }

            this.ads.add(new AdSdk.DrawVideoAd() {
               @Override
               public String getId() {
                  return adId;
               }

               @Override
               public void destroy() {
                  expressAd.destroy();
               }

               @Override
               public String getImgUrl() {
                  return imgUrl[0];
               }

               @Override
               public void pauseVideo() {
               }

               @Override
               public void render(ViewGroup container) {
                  // render() is requested on every call before the view is fetched and moved into
                  // the container.
                  expressAd.render();
                  View adView = expressAd.getExpressAdView();
                  // The view is detached from any earlier container, since a view can have only
                  // one parent.
                  if (adView.getParent() != null) {
                     ((ViewGroup)adView.getParent()).removeView(adView);
                  }

                  container.removeAllViews();
                  container.addView(adView);
               }

               @Override
               public void resumeVideo() {
               }

               @Override
               public void startVideo() {
               }

               @Override
               public void stopVideo() {
               }

               @Override
               public int getVideoDuration() {
                  return duration[0];
               }
            });
            // Equality means delivery happens once, when the count is reached. removeCallbacks
            // cancels only this call's task; a task posted by an earlier batch still runs, finds
            // the list full and does nothing.
            if (this.requestCount == this.ads.size()) {
               this.listener.onAdLoad(this.ads);
               this.payHandler.handler.removeCallbacks(checkTask);
            }
         }
      } else {
         // Reached for both a null batch and an empty one.
         this.listener.onError(null, -30002, StringDecoder.decode(""));
      }

   }
}
