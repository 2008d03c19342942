/*
 * Wraps a Mintegral banner view held by a BannerCallback so callers can control it through the
 * AdSdk.BannerAd interface.
 */
package ads.adapter;

import app.ads.util.ActivityUtils;

import com.mob.adsdk.AdSdk;

public class BannerAdItem implements AdSdk.BannerAd {

    public final BannerCallback callback;

    public BannerAdItem(BannerCallback callback) {
        this.callback = callback;
    }

    @Override
    public void setRefreshInterval(int seconds) {
        callback.bannerView.setRefreshTime(seconds);
    }

    @Override
    public void destroy() {
        // The container is cleared only while the activity is still usable; the banner view is
        // released either way.
        if (ActivityUtils.isActivityValid(callback.activity)) {
            callback.adContainer.removeAllViews();
        }
        callback.bannerView.release();
    }
}
