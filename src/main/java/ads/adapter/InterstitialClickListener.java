/*
 * Forwards a click on a shown interstitial ad to the listener held by the owning
 * InterstitialLoadListener.
 */
package ads.adapter;

import com.meishu.sdk.core.loader.InteractionListener;

public class InterstitialClickListener implements InteractionListener {

    public final InterstitialLoadListener owner;

    public InterstitialClickListener(InterstitialLoadListener owner) {
        this.owner = owner;
    }

    @Override
    public void onAdClicked() {
        owner.listener.onAdClick();
    }
}
