/*
 * Caller-facing banner handle: destroy releases the loader kept in its owner's one-slot array, and
 * the refresh interval is ignored.
 */
package ads.adapter;

import com.mob.adsdk.AdSdk;

public class BannerResult implements AdSdk.BannerAd {

    public final BannerLoadListener owner;

    public BannerResult(BannerLoadListener owner) {
        this.owner = owner;
    }

    @Override
    public void setRefreshInterval(int seconds) {

    }

    @Override
    public void destroy() {
        owner.loaders[0].destroy();
    }
}
