/*
 * Forwards a click on a shown banner to the listener held by the owning BannerLoadListener.
 */
package ads.adapter;

import com.meishu.sdk.core.loader.InteractionListener;

public class BannerClickListener implements InteractionListener {

    public final BannerLoadListener owner;

    public BannerClickListener(BannerLoadListener owner) {
        this.owner = owner;
    }

    @Override
    public void onAdClicked() {
        owner.listener.onAdClick();
    }
}
