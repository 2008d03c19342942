// Stand-in for the com.bytedance open ad SDK (not served by any registry): an express (pre-rendered) ad:
// banner, native, interaction and draw feed ads.
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.view.View;

import stubads.StubAdView;

public class TTNativeExpressAd implements StubAdView.Events {

    public interface ExpressAdInteractionListener {
        void onAdClicked(View view, int type);

        void onAdShow(View view, int type);

        void onRenderFail(View view, String msg, int code);

        void onRenderSuccess(View view, float width, float height);
    }

    public interface AdInteractionListener extends ExpressAdInteractionListener {
        void onAdDismiss();
    }

    public interface ExpressVideoAdListener {
        void onVideoLoad();

        void onVideoError(int errorCode, int extraCode);

        void onVideoAdStartPlay();

        void onVideoAdPaused();

        void onVideoAdContinuePlay();

        void onProgressUpdate(long current, long duration);

        void onVideoAdComplete();

        void onClickRetry();
    }

    private final StubAdView view;
    private ExpressAdInteractionListener interactionListener;
    private ExpressVideoAdListener videoListener;
    private TTAdDislike.DislikeInteractionCallback dislikeCallback;
    private final Runnable videoComplete = new Runnable() {
        @Override
        public void run() {
            videoListener.onVideoAdComplete();
        }
    };
    int slideIntervalTime;
    boolean canInterruptVideoPlay;

    TTNativeExpressAd(StubAdView view) {
        this.view = view;
        view.events = this;
    }

    public View getExpressAdView() {
        return view;
    }

    /**
     * Always reports render success with the placeholder's size and never calls onRenderFail.
     */
    public void render() {
        StubAdView.MAIN.post(new Runnable() {
            @Override
            public void run() {
                if (interactionListener != null) {
                    interactionListener.onRenderSuccess(view, view.widthDp, view.heightDp);
                }
            }
        });
    }

    public void setExpressInteractionListener(ExpressAdInteractionListener listener) {
        interactionListener = listener;
    }

    /**
     * Ignores the activity; on close the callback gets onShow then onSelected at once with no
     * dislike dialog, unlike the real SDK, which shows one.
     */
    public void setDislikeCallback(Activity activity, TTAdDislike.DislikeInteractionCallback callback) {
        dislikeCallback = callback;
    }

    public void setVideoAdListener(ExpressVideoAdListener listener) {
        videoListener = listener;
    }

    public void setCanInterruptVideoPlay(boolean can) {
        canInterruptVideoPlay = can;
    }

    /**
     * Only stored; the placeholder has no carousel to slide.
     */
    public void setSlideIntervalTime(int millis) {
        slideIntervalTime = millis;
    }

    public void showInteractionExpressAd(Activity activity) {
        view.showOver(activity);
    }

    public void destroy() {
        StubAdView.MAIN.removeCallbacks(videoComplete);
        view.removeFromParent();
    }

    @Override
    public void shown(StubAdView v) {
        if (interactionListener != null) {
            interactionListener.onAdShow(v, 0);
        }
        if (videoListener != null) {
            videoListener.onVideoLoad();
            videoListener.onVideoAdStartPlay();
            StubAdView.MAIN.postDelayed(videoComplete, StubAdView.VIDEO_MS);
        }
    }

    @Override
    public void clicked(StubAdView v) {
        if (interactionListener != null) {
            interactionListener.onAdClicked(v, 0);
        }
    }

    @Override
    public void closed(StubAdView v) {
        if (interactionListener instanceof AdInteractionListener) {
            v.removeFromParent();
            ((AdInteractionListener) interactionListener).onAdDismiss();
        } else if (dislikeCallback != null) {
            dislikeCallback.onShow();
            dislikeCallback.onSelected(0, "", false);
        }
    }
}
