/*
 * Completes a splash show with bidding. When the bidding result arrives, the first returned ad
 * gets its event listener bound through RouteHandler.setSplashListener, and its view replaces the
 * container's contents. A null or empty result is reported as error -91007.
 */
package ads.adapter;

import android.view.ViewGroup;

import com.alimm.tanx.core.ad.loader.ITanxRequestLoader;
import com.alimm.tanx.ui.splash.ITanxSplashExpressAd;

import ads.util.StringDecoder;

import java.util.List;

public class SplashBiddingCallback implements ITanxRequestLoader.OnBiddingListener<ITanxSplashExpressAd> {
   public final ViewGroup container;
   public final SplashBiddingInfo owner;

   public SplashBiddingCallback(SplashBiddingInfo owner, ViewGroup container) {
      this.owner = owner;
      this.container = container;
   }

   public void onResult(List<ITanxSplashExpressAd> ads) {
      if (ads != null && !ads.isEmpty()) {
         ITanxSplashExpressAd splashAd = ads.get(0);
         SplashLoadListener loadListener = this.owner.owner;
         // The binding happens here because SplashLoadListener.onLoaded skips it when bidding is
         // on.
         loadListener.routeHandler.setSplashListener(splashAd, loadListener.listener);
         this.container.removeAllViews();
         this.container.addView(splashAd.getAdView());
      } else {
         this.owner.owner.listener.onError(-91007, StringDecoder.decode(""));
      }

   }
}
