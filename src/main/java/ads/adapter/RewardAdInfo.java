/*
 * Exposes a loaded mobads reward video to the caller. Priority comes from the ad request, and show
 * calls show() on the ad in RewardVideoListener2's one-slot array. The eCPM is reported as -1, and
 * win or loss notices are ignored.
 */
package ads.adapter;

import android.app.Activity;

public class RewardAdInfo implements AdHandler.RewardAd {
    public final RewardVideoListener2 outer;

    public RewardAdInfo(RewardVideoListener2 rewardVideoListener2) {
        this.outer = rewardVideoListener2;
    }

    @Override
    public int getPriority() {
        return outer.request.getPriority();
    }

    @Override
    public void show(Activity activity) {
        outer.ads[0].show();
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
