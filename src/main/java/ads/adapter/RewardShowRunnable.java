/*
 * Shows the wrapped reward video on the given activity; RewardAdWrapper.show posts it to the UI
 * thread so the SDK call happens there.
 */
package ads.adapter;

import android.app.Activity;

public class RewardShowRunnable implements Runnable {
    public final RewardAdWrapper wrapper;
    public final Activity activity;

    public RewardShowRunnable(RewardAdWrapper wrapper, Activity activity) {
        this.wrapper = wrapper;
        this.activity = activity;
    }

    @Override
    public void run() {
        wrapper.rewardVideoAd.showRewardVideoAd(activity);
    }
}
