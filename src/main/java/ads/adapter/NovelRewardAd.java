/*
 * Wraps a loaded YmRewardAd as an AdHandler.RewardAd. show delegates to the SDK and bidding
 * notices are ignored; eCPM is reported as -1, and priority is read from the originating AdRequest
 * through the load listener.
 */
package ads.adapter;

import android.app.Activity;

import com.iBookStar.YmRewardAd;

public class NovelRewardAd implements AdHandler.RewardAd {
    public final NovelRewardLoadListener owner;
    public final YmRewardAd rewardAd;

    public NovelRewardAd(NovelRewardLoadListener owner, YmRewardAd rewardAd) {
        this.owner = owner;
        this.rewardAd = rewardAd;
    }

    @Override
    public void show(Activity activity) {
        rewardAd.showRewardAd(activity);
    }

    @Override
    public void sendWinNotification(int price) {}

    @Override
    public void sendLossNotification(int winOfPrice, int lossReason, String adnId) {}

    @Override
    public int getECPM() {
        return -1;
    }

    @Override
    public int getPriority() {
        return owner.adRequest.getPriority();
    }
}
