/*
 * Receives feed-ad load results and wraps each loaded ad in an AdSdk.NativeExpressAd carrying a
 * freshly generated random id. It attaches a FeedAdListener to each ad so that later events carry
 * the same id. The whole list goes to the caller's listener in one onAdLoad call. SDK errors,
 * empty results and timeouts go to onError with a null ad id and a separate negative code for each
 * case.
 */
package ads.adapter;

import android.view.View;
import android.view.ViewGroup;

import com.alimm.tanx.core.request.TanxError;
import com.alimm.tanx.ui.ad.express.ITanxFeedExpressAd;
import com.alimm.tanx.ui.ad.loader.ITanxAdLoader;
import com.mob.adsdk.AdSdk;

import app.ads.util.DigestUtil;
import ads.util.StringDecoder;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class FeedLoadListener implements ITanxAdLoader.OnAdLoadListener<ITanxFeedExpressAd> {
   public final AdHandler.NativeExpressAdListener listener;

   public FeedLoadListener(RouteHandler routeHandler, AdHandler.NativeExpressAdListener listener) {
      this.listener = listener;
   }

   public void onError(TanxError error) {
      // -91006 marks an SDK load error, set apart from -91004 for an empty result and -91005 for a
      // timeout.
      this.listener.onError(null, -91006, error.getMessage());
   }

   public void onLoaded(List<ITanxFeedExpressAd> ads) {
      if (ads != null && !ads.isEmpty()) {
         List<AdSdk.NativeExpressAd> expressAds = new ArrayList<>(ads.size());
         Iterator<ITanxFeedExpressAd> iterator = ads.iterator();

         while(iterator.hasNext()) {
            ITanxFeedExpressAd feedAd = iterator.next();
            // The id is created once per ad and captured by both the event listener and the
            // wrapper, so events and getId() report the same value.
            String adId = DigestUtil.createRandomId();
            final View adView = feedAd.getAdView();
            ITanxFeedExpressAd.OnFeedAdListener feedListener = new FeedAdListener(this, adView, adId);
            feedAd.setOnFeedAdListener(feedListener);
            AdSdk.NativeExpressAd expressAd = new AdSdk.NativeExpressAd() {
               @Override
               public void render(ViewGroup container) {
                  // A view can have only one parent, and addView throws IllegalStateException
                  // otherwise, so detaching first lets render be called again with another
                  // container.
                  if (adView.getParent() != null) {
                     ((ViewGroup)adView.getParent()).removeView(adView);
                  }

                  // Clears the container so it holds only this ad's view.
                  container.removeAllViews();
                  container.addView(adView);
               }

               @Override
               public String getId() {
                  return adId;
               }

               @Override
               public void destroy() {
               }
            };
            expressAds.add(expressAd);
         }

         this.listener.onAdLoad(expressAds);
      } else {
         // Reached for both a null list and an empty one.
         this.listener.onError(null, -91004, StringDecoder.decode(""));
      }

   }

   public void onTimeOut() {
      this.listener.onError(null, -91005, StringDecoder.decode(""));
   }
}
