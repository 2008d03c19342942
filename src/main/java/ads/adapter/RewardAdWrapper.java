/*
 * Exposes a loaded reward video to the caller as an AdHandler.RewardAd: its priority comes from
 * the originating request, showing goes through RewardShowRunnable on the activity's UI thread,
 * and no eCPM or bidding results are reported.
 */
package ads.adapter;

import android.app.Activity;

import com.bytedance.sdk.openadsdk.TTRewardVideoAd;

public class RewardAdWrapper implements AdHandler.RewardAd {

    public final RewardVideoLoadListener outer;
    public final TTRewardVideoAd rewardVideoAd;

    public RewardAdWrapper(RewardVideoLoadListener outer, TTRewardVideoAd rewardVideoAd) {
        this.outer = outer;
        this.rewardVideoAd = rewardVideoAd;
    }

    @Override
    public int getPriority() {
        return outer.adRequest.getPriority();
    }

    @Override
    public void show(Activity activity) {
        // runOnUiThread runs the show at once when already on the UI thread and posts it
        // otherwise.
        activity.runOnUiThread(new RewardShowRunnable(this, activity));
    }

    @Override
    public int getECPM() {
        // 广告权重（CPM）
        return -1;
    }

    @Override
    public void sendWinNotification(int winPrice) {

    }

    @Override
    public void sendLossNotification(int secondPrice, int lossReason, String adnId) {

    }
}
