/*
 * Forwards a click on a shown splash ad to the listener held by the owning SplashListener.
 */
package ads.adapter;

import com.meishu.sdk.core.loader.InteractionListener;

public class SplashClickListener implements InteractionListener {

    public final SplashListener owner;

    public SplashClickListener(SplashListener owner) {
        this.owner = owner;
    }

    @Override
    public void onAdClicked() {
        owner.listener.onAdClick();
    }
}
