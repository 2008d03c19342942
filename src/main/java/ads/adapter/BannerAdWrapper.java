package ads.adapter;

import com.mob.adsdk.AdSdk;

import app.ads.util.ActivityUtils;

public class BannerAdWrapper implements AdSdk.BannerAd {

    public final BannerCallback parent;

    public BannerAdWrapper(BannerCallback callback) {
        this.parent = callback;
    }

    @Override
    public void destroy() {
        if (ActivityUtils.isAlive(parent.activity)) {
            parent.container.removeAllViews();
        }
    }

    @Override
    public void setRefreshInterval(int seconds) {

    }
}
