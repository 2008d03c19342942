/*
 * Handles the events of one feed ad. Show and click are forwarded to the load listener's callback
 * under the ad's id, and on close the ad's view is detached from its parent before the close is
 * reported.
 */
package ads.adapter;

import android.view.View;
import android.view.ViewGroup;

import com.alimm.tanx.core.ad.ITanxAd;
import com.alimm.tanx.ui.ad.express.ITanxFeedExpressAd;

public class FeedAdListener implements ITanxFeedExpressAd.OnFeedAdListener {
   public final String adId;
   public final FeedLoadListener owner;
   public final View view;

   public FeedAdListener(FeedLoadListener owner, View view, String adId) {
      this.owner = owner;
      this.view = view;
      this.adId = adId;
   }

   public void onAdClose(ITanxAd ad) {
      // The parent is null if the view was never rendered into a container, so the detach is
      // skipped then.
      if (this.view.getParent() != null) {
         ((ViewGroup)this.view.getParent()).removeView(this.view);
      }

      this.owner.listener.onAdClose(this.adId);
   }

   public void onAdShow(ITanxAd ad) {
      this.owner.listener.onAdShow(this.adId);
   }

   public void onClick(ITanxAd ad) {
      this.owner.listener.onAdClick(this.adId);
   }
}
