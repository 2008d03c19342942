/*
 * Adapts three kinds of banner source to the SDK's banner handle: a banner callback, a banner
 * listener that holds an array of views, or a load listener paired with an express ad. Each
 * constructor sets only one of parent, owner and outer, and destroy and setRefreshInterval branch
 * on which one is non-null. Each source supplies an activity and a container, and the wrapper
 * clears that container only while the activity is still valid.
 */
package ads.adapter;

import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.mob.adsdk.AdSdk;

import app.ads.util.ActivityUtils;

public class BannerAdWrapper implements AdSdk.BannerAd {

    public final BannerCallback parent;
    public final BannerListener owner;
    public final BannerLoadListener outer;
    public final TTNativeExpressAd expressAd;

    public BannerAdWrapper(BannerCallback callback) {
        this.parent = callback;
        this.owner = null;
        this.outer = null;
        this.expressAd = null;
    }

    public BannerAdWrapper(BannerListener owner) {
        this.parent = null;
        this.owner = owner;
        this.outer = null;
        this.expressAd = null;
    }

    public BannerAdWrapper(BannerLoadListener outer, TTNativeExpressAd ttNativeExpressAd) {
        this.parent = null;
        this.owner = null;
        this.outer = outer;
        expressAd = ttNativeExpressAd;
    }

    @Override
    public void destroy() {
        // The parent kind only clears its container, because it holds no ad object of its own to
        // destroy.
        if (parent != null) {
            if (ActivityUtils.isActivityValid(parent.activity)) {
                parent.container.removeAllViews();
            }
        } else if (owner != null) {
            if (ActivityUtils.isActivityValid(owner.activity)) {
                owner.container.removeAllViews();
            }
            // The first view is destroyed even when the activity is no longer valid, so the ad is
            // released either way.
            owner.views[0].destroy();
        } else {
            // This branch is reached when parent and owner are both null, so it relies on the
            // third constructor having set outer and expressAd.
            if (ActivityUtils.isActivityValid(outer.activity)) {
                outer.container.removeAllViews();
            }
            expressAd.destroy();
        }
    }

    @Override
    public void setRefreshInterval(int seconds) {
        // The parent kind has no refresh control, so for it the call does nothing.
        if (owner != null) {
            owner.views[0].setRefresh(seconds);
        } else if (outer != null) {
            // Seconds become milliseconds, e.g. 30 becomes 30000.
            expressAd.setSlideIntervalTime(seconds * 1000);
        }
    }
}
