/*
 * Exposes a loaded mob68 reward video to the caller. Priority comes from the ad request, and show
 * plays the ad held in the listener's one-slot array. The eCPM is reported as -1, and win or loss
 * notices are ignored.
 */
package ads.adapter;

import android.app.Activity;

public class MobRewardAdInfo implements AdHandler.RewardAd {
    public final MobRewardListener outer;

    public MobRewardAdInfo(MobRewardListener mobRewardListener) {
        this.outer = mobRewardListener;
    }

    @Override
    public int getPriority() {
        return outer.request.getPriority();
    }

    @Override
    public void show(Activity activity) {
        outer.ads[0].showAd();
    }

    @Override
    public int getECPM() {
        return -1;
    }

    @Override
    public void sendWinNotification(int price) {
    }

    @Override
    public void sendLossNotification(int winPrice, int lossReason, String adnId) {
    }
}
