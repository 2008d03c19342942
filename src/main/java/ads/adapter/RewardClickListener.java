/*
 * Forwards a click on a shown reward video ad to the listener held by the owning
 * RewardVideoListener.
 */
package ads.adapter;

import com.meishu.sdk.core.loader.InteractionListener;

public class RewardClickListener implements InteractionListener {

    public final RewardVideoListener owner;

    public RewardClickListener(RewardVideoListener owner) {
        this.owner = owner;
    }

    @Override
    public void onAdClicked() {
        owner.listener.onAdClick();
    }
}
