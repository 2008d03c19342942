/*
 * Wraps a loaded banner as an AdSdk.BannerAd so the caller can tear it down later. destroy reaches
 * the activity, container and AdView held by the BdBannerListener that created this wrapper.
 */
package ads.adapter;

import com.mob.adsdk.AdSdk;

import app.ads.util.ActivityUtils;

public class BannerAdView implements AdSdk.BannerAd {
    public final BdBannerListener outer;

    public BannerAdView(BdBannerListener bannerListener) {
        this.outer = bannerListener;
    }

    @Override
    public void setRefreshInterval(int interval) {
    }

    @Override
    public void destroy() {
        // Container children are cleared only while the activity is still valid, but the AdView is
        // destroyed either way.
        if (ActivityUtils.isActivityValid(outer.activity))
            outer.container.removeAllViews();
        outer.view.destroy();
    }
}
