/*
 * Turns playback events of a shown reward video into calls on the caller's reward listener held by
 * RewardVideoLoadListener: show, bar click, close and completion are relayed, a playback error
 * becomes error -30001, and a reward is granted only on a positive verification.
 */
package ads.adapter;

import android.os.Bundle;

import com.bytedance.sdk.openadsdk.TTRewardVideoAd;

import ads.util.StringDecoder;

public class RewardInteractionListener implements TTRewardVideoAd.RewardAdInteractionListener {
    public final RewardVideoLoadListener outer;

    public RewardInteractionListener(RewardVideoLoadListener outer) {
        this.outer = outer;
    }

    @Override
    public void onAdShow() {
        outer.listener.onAdShow();
    }

    @Override
    public void onAdVideoBarClick() {
        outer.listener.onAdClick();
    }

    @Override
    public void onAdClose() {
        outer.listener.onAdClose();
    }

    @Override
    public void onVideoComplete() {
        outer.listener.onVideoComplete();
    }

    @Override
    public void onVideoError() {
        outer.listener.onError(-30001, StringDecoder.decode(""));
    }

    @Override
    public void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName, int errorCode, String errorMsg) {
        // The amount, name and error fields are ignored; onReward receives null, and a failed
        // verification produces no callback.
        if (rewardVerify) {
            outer.listener.onReward(null);
        }
    }

    @Override
    public void onSkippedVideo() {

    }

    @Override
    public void onRewardArrived(boolean isRewardValid, int rewardType, Bundle extraInfo) {

    }
}
