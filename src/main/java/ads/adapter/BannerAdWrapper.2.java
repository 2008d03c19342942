package ads.adapter;

import com.mob.adsdk.AdSdk;

import app.ads.util.ActivityUtils;

public class BannerAdWrapper implements AdSdk.BannerAd {
    public final BannerListener owner;

    public BannerAdWrapper(BannerListener owner) {
        this.owner = owner;
    }

    @Override
    public void destroy() {
        if (ActivityUtils.isAlive(owner.activity)) {
            owner.container.removeAllViews();
        }
        owner.views[0].destroy();
    }

    @Override
    public void setRefreshInterval(int seconds) {
        owner.views[0].setRefresh(seconds);
    }
}
