/*
 * Forwards the end of reward video playback to the owner's listener as onVideoComplete; no other
 * media event is handled.
 */
package ads.adapter;

import com.meishu.sdk.core.ad.reward.RewardAdMediaListener;

public class RewardMediaListener implements RewardAdMediaListener {

    public final RewardVideoListener owner;

    public RewardMediaListener(RewardVideoListener owner) {
        this.owner = owner;
    }

    @Override
    public void onVideoCompleted() {
        owner.listener.onVideoComplete();
    }
}
