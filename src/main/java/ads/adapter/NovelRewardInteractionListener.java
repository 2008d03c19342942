/*
 * Maps the novel SDK's reward interaction events onto the caller's AdHandler.RewardAdListener,
 * which it reaches through the load listener. Both a skip and a close are reported as onAdClose,
 * and a playback error becomes onError with code -50001.
 */
package ads.adapter;

import com.iBookStar.YmRewardAd;

import ads.util.StringDecoder;

/** @see YmRewardAd.RewardAdInteractionListener */
public class NovelRewardInteractionListener implements YmRewardAd.RewardAdInteractionListener {
    public final NovelRewardLoadListener owner;

    public NovelRewardInteractionListener(NovelRewardLoadListener owner) {
        this.owner = owner;
    }

    @Override
    public void onAdShow() {
        owner.listener.onAdShow();
    }

    @Override
    public void onAdError() {
        owner.listener.onError(-50001, StringDecoder.decode(""));
    }

    @Override
    public void onAdComplete() {
        owner.listener.onVideoComplete();
    }

    @Override
    public void onAdSkipped() {
        owner.listener.onAdClose();
    }

    @Override
    public void onAdClick() {
        owner.listener.onAdClick();
    }

    @Override
    public void onAdClose() {
        owner.listener.onAdClose();
    }

    @Override
    public void onRewardVerify() {
        // This SDK event carries no reward details, so onReward receives null.
        owner.listener.onReward(null);
    }
}
