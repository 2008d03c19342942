/*
 * Forwards a click on a shown full-screen video ad to the listener held by the owning
 * FullScreenListener.
 */
package ads.adapter;

import com.meishu.sdk.core.loader.InteractionListener;

public class FullScreenClickListener implements InteractionListener {

    public final FullScreenListener owner;

    public FullScreenClickListener(FullScreenListener owner) {
        this.owner = owner;
    }

    @Override
    public void onAdClicked() {
        owner.listener.onAdClick();
    }
}
