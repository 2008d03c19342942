// Stand-in for the com.baidu mobads SDK (not served by any registry): a reward video; shown over the activity,
// its video ends after a few seconds with completion, the reward and the close; its close word skips it.
package com.baidu.mobads.sdk.api;

import android.app.Activity;
import android.content.Context;
import android.os.SystemClock;
import android.text.TextUtils;

import stubads.StubAdView;

public class RewardVideoAd implements StubAdView.Events {

    public interface RewardVideoAdListener {
        void onAdLoaded();

        void onAdFailed(String reason);

        void onVideoDownloadSuccess();

        void onVideoDownloadFailed();

        void onAdShow();

        void onAdClick();

        void onAdClose(float playScale);

        void onAdSkip(float playScale);

        void playCompletion();

        void onRewardVerify(boolean rewardVerify);
    }

    private final Context context;
    private final String adPlaceId;
    private final RewardVideoAdListener listener;
    private StubAdView view;
    private long startTime;
    /**
     * The placeholder "video" ends on a timer and always verifies the reward, where the real SDK
     * plays an actual video.
     */
    private final Runnable videoEnd = new Runnable() {
        @Override
        public void run() {
            listener.playCompletion();
            listener.onRewardVerify(true);
            view.removeFromParent();
            listener.onAdClose(1f);
        }
    };

    public RewardVideoAd(Context context, String adPlaceId, RewardVideoAdListener listener) {
        this.context = context;
        this.adPlaceId = adPlaceId;
        this.listener = listener;
    }

    /**
     * Reports loaded and video downloaded at once on the main looper, with no download.
     */
    public void load() {
        StubAdView.MAIN.post(new Runnable() {
            @Override
            public void run() {
                if (TextUtils.isEmpty(adPlaceId)) {
                    listener.onAdFailed(BDAdConfig.ERROR_AD_PLACE_MSG);
                    return;
                }
                view = new StubAdView(context, 0, 0, "激励视频 " + adPlaceId, BDAdConfig.STUB_COLOR);
                view.events = RewardVideoAd.this;
                listener.onAdLoaded();
                listener.onVideoDownloadSuccess();
            }
        });
    }

    public void show() {
        view.showOver((Activity) context);
    }

    @Override
    public void shown(StubAdView v) {
        listener.onAdShow();
        startTime = SystemClock.uptimeMillis();
        StubAdView.MAIN.postDelayed(videoEnd, StubAdView.VIDEO_MS);
    }

    @Override
    public void clicked(StubAdView v) {
        listener.onAdClick();
    }

    @Override
    public void closed(StubAdView v) {
        StubAdView.MAIN.removeCallbacks(videoEnd);
        float played = Math.min(1f, (SystemClock.uptimeMillis() - startTime) / (float) StubAdView.VIDEO_MS);
        listener.onAdSkip(played);
        v.removeFromParent();
        listener.onAdClose(played);
    }
}
