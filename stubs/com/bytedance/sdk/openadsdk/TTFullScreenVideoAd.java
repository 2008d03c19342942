// Stand-in for the com.bytedance open ad SDK (not served by any registry): a full-screen video; shown over the
// activity, its video ends after a few seconds with completion and the close; its close word skips it.
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.content.Context;

import stubads.StubAdView;

public class TTFullScreenVideoAd implements StubAdView.Events {

    public interface FullScreenVideoAdInteractionListener {
        void onAdShow();

        void onAdVideoBarClick();

        void onAdClose();

        void onVideoComplete();

        void onSkippedVideo();
    }

    private final StubAdView view;
    private FullScreenVideoAdInteractionListener listener;
    private final Runnable videoEnd = new Runnable() {
        @Override
        public void run() {
            listener.onVideoComplete();
            view.removeFromParent();
            listener.onAdClose();
        }
    };

    TTFullScreenVideoAd(Context context, String codeId) {
        view = new StubAdView(context, 0, 0, "全屏视频 " + codeId, TTAdSdk.STUB_COLOR);
        view.events = this;
    }

    public void setFullScreenVideoAdInteractionListener(FullScreenVideoAdInteractionListener listener) {
        this.listener = listener;
    }

    public void showFullScreenVideoAd(Activity activity, TTAdConstant.RitScenes scene, String sceneName) {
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
