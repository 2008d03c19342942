package ads.adapter;

import com.alimm.tanx.core.request.TanxError;
import com.alimm.tanx.ui.ad.loader.ITanxAdLoader;
import com.alimm.tanx.ui.splash.ITanxSplashExpressAd;

import ads.config.ConfigResponse;
import ads.util.StringDecoder;

import java.util.List;

public class SplashLoadListener implements ITanxAdLoader.OnAdLoadListener<ITanxSplashExpressAd> {
   public final boolean bidding;
   public final AdNetwork.SplashListener listener;
   public final ITanxAdLoader loader;
   public final RouteHandler routeHandler;
   public final ConfigResponse.AdRequest request;

   public SplashLoadListener(RouteHandler routeHandler, AdNetwork.SplashListener listener, boolean bidding, ConfigResponse.AdRequest request, ITanxAdLoader loader) {
      this.routeHandler = routeHandler;
      this.listener = listener;
      this.bidding = bidding;
      this.request = request;
      this.loader = loader;
   }

   public void onError(TanxError error) {
      this.listener.onError(-91003, error.getMessage());
   }

   public void onLoaded(List<ITanxSplashExpressAd> ads) {
      if (ads != null && !ads.isEmpty()) {
         ITanxSplashExpressAd splashAd = ads.get(0);
         // With bidding the listener is bound once the bidding result arrives
         if (!this.bidding) {
            RouteHandler handler = this.routeHandler;
            RouteHandler.bindSplashAd(handler, splashAd, this.listener);
         }

         this.listener.onAdLoaded(new SplashBiddingInfo(this, splashAd, ads));
      } else {
         this.listener.onError(-91000, StringDecoder.decode(""));
      }

   }

   public void onTimeOut() {
      this.listener.onError(-91002, StringDecoder.decode(""));
   }
}
