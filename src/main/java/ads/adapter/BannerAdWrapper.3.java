package ads.adapter;

import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.mob.adsdk.AdSdk;

import app.ads.util.ActivityUtils;

public class BannerAdWrapper implements AdSdk.BannerAd {


    public final BannerLoadListener outer;
    public final TTNativeExpressAd expressAd;

    public BannerAdWrapper(BannerLoadListener outer, TTNativeExpressAd ttNativeExpressAd) {
        this.outer = outer;
        expressAd = ttNativeExpressAd;
    }

    @Override
    public void destroy() {
        if (ActivityUtils.isActivityValid(outer.activity)) {
            outer.container.removeAllViews();
        }
        expressAd.destroy();
    }

    @Override
    public void setRefreshInterval(int interval) {
        expressAd.setSlideIntervalTime(interval * 1000);
    }
}
