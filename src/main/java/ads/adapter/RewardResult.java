/*
 * Caller-facing reward ad handle: priority comes from the request and eCPM from the SDK ad's
 * price. Show plays the ad without using the given activity. Win and loss notifications are
 * ignored.
 */
package ads.adapter;

import android.app.Activity;

import com.meishu.sdk.core.ad.reward.RewardVideoAd;

public class RewardResult implements AdHandler.RewardAd {

    public final RewardVideoListener owner;

    public final RewardVideoAd ad;

    public RewardResult(RewardVideoListener owner, RewardVideoAd ad) {
        this.owner = owner;
        this.ad = ad;
    }

    @Override
    public int getPriority() {
        return owner.request.getPriority();
    }

    @Override
    public int getECPM() {
        return ad.getData().getPrice();
    }

    @Override
    public void sendWinNotification(int price) {

    }

    @Override
    public void sendLossNotification(int price, int reason, String adId) {

    }

    @Override
    public void show(Activity activity) {
        ad.showAd();
    }
}
