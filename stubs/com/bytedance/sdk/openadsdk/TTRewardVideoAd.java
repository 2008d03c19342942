// Stand-in for the com.bytedance open ad SDK (not served by any registry): a reward video; shown over the activity,
// its video ends after a few seconds with completion, the reward and the close; its close word skips it.
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import stubads.StubAdView;

public class TTRewardVideoAd implements StubAdView.Events {

    public interface RewardAdInteractionListener {
        void onAdShow();

        void onAdVideoBarClick();

        void onAdClose();

        void onVideoComplete();

        void onVideoError();

        void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName, int errorCode, String errorMsg);

        void onSkippedVideo();

        void onRewardArrived(boolean isRewardValid, int rewardType, Bundle extraInfo);
    }

    private final StubAdView view;
    private final AdSlot slot;
    private RewardAdInteractionListener listener;
    private final Runnable videoEnd = new Runnable() {
        @Override
        public void run() {
            listener.onVideoComplete();
            // In this stub the reward amount is always 0 and the reward name is the slot's media
            // extra, unlike the open ad SDK, which reports the amount and name configured for the
            // slot.
            listener.onRewardVerify(true, 0, slot.mediaExtra, 0, null);
            listener.onRewardArrived(true, 0, new Bundle());
            view.removeFromParent();
            listener.onAdClose();
        }
    };

    TTRewardVideoAd(Context context, AdSlot slot) {
        this.slot = slot;
        view = new StubAdView(context, 0, 0, "激励视频 " + slot.codeId, TTAdSdk.STUB_COLOR);
        view.events = this;
    }

    public void setRewardAdInteractionListener(RewardAdInteractionListener listener) {
        this.listener = listener;
    }

    public void showRewardVideoAd(Activity activity) {
        view.showOver(activity);
    }

    @Override
    public void shown(StubAdView v) {
        listener.onAdShow();
        StubAdView.MAIN.postDelayed(videoEnd, StubAdView.VIDEO_MS);
    }

    @Override
    public void clicked(StubAdView v) {
        listener.onAdVideoBarClick();
    }

    @Override
    public void closed(StubAdView v) {
        StubAdView.MAIN.removeCallbacks(videoEnd);
        listener.onSkippedVideo();
        v.removeFromParent();
        listener.onAdClose();
    }
}
