/*
 * Wraps a loaded splash ad as an interstitial the caller can rank and show. The eCPM comes from
 * the ad's bid info and the priority from the request. Showing either places the ad's view
 * directly or, with bidding on, first submits all loaded ads to the loader's bidding and lets
 * SplashBiddingCallback show the result.
 */
package ads.adapter;

import android.app.Activity;
import android.view.ViewGroup;

import com.alimm.tanx.core.ad.bean.BidInfo;
import com.alimm.tanx.core.ad.bean.TanxBiddingInfo;
import com.alimm.tanx.ui.splash.ITanxSplashExpressAd;

import java.util.List;

public class SplashBiddingInfo implements AdHandler.InterstitialAd {
   public final List ads;
   public final SplashLoadListener owner;
   public final ITanxSplashExpressAd splashAd;

   public SplashBiddingInfo(SplashLoadListener owner, ITanxSplashExpressAd splashAd, List ads) {
      this.owner = owner;
      this.splashAd = splashAd;
      this.ads = ads;
   }

   @Override
   public int getECPM() {
      BidInfo bidInfo = this.splashAd.getBidInfo();
      // Returns -1 when the ad carries no bid info.
      return bidInfo != null ? (int)bidInfo.getBidPrice() : -1;
   }

   @Override
   public int getPriority() {
      return this.owner.request.getPriority();
   }

   @Override
   public void sendLossNotification(int price, int reason, String winner) {
   }

   @Override
   public void sendWinNotification(int price) {
      // A win marks the ad's bid result as true; a loss sends nothing to the SDK.
      TanxBiddingInfo biddingInfo = new TanxBiddingInfo();
      biddingInfo.setBidResult(true);
      this.splashAd.setBiddingResult(biddingInfo);
   }

   @Override
   public void showWithContainer(Activity activity, ViewGroup container) {
      SplashLoadListener loadListener = this.owner;
      // Without bidding, the ad's listener was already bound in onLoaded, so the view can be added
      // at once.
      if (!loadListener.bidding) {
         container.removeAllViews();
         container.addView(this.splashAd.getAdView());
      } else {
         loadListener.loader.biddingResult(this.ads, new SplashBiddingCallback(this, container));
      }

   }
}
