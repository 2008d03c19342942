// Stand-in for the com.qq.e ad SDK (not served by any registry): an interstitial, as a box over the activity
// (closed by its close word) or full screen (its video ends after a few seconds with completion and the close).
package com.qq.e.ads.interstitial2;

import android.app.Activity;

import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.comm.managers.GDTAdSdk;
import com.qq.e.comm.util.AdError;

import stubads.StubAdView;

/**
 * The video option is stored but never read, so unlike the real SDK, its auto-play and mute
 * settings change nothing here. A full-screen ad's video always ends after a fixed delay, with
 * completion and then the close.
 */
public class UnifiedInterstitialAD implements StubAdView.Events {

    private final Activity activity;
    private final String posId;
    private final UnifiedInterstitialADListener listener;
    private UnifiedInterstitialMediaListener mediaListener;
    VideoOption videoOption;
    private StubAdView view;
    private final Runnable videoEnd = new Runnable() {
        @Override
        public void run() {
            if (mediaListener != null) {
                mediaListener.onVideoComplete();
            }
            close();
        }
    };

    public UnifiedInterstitialAD(Activity activity, String posId, UnifiedInterstitialADListener listener) {
        this.activity = activity;
        this.posId = posId;
        this.listener = listener;
    }

    public void setVideoOption(VideoOption option) {
        videoOption = option;
    }

    public void setMediaListener(UnifiedInterstitialMediaListener listener) {
        mediaListener = listener;
    }

    private void load(final float widthDp, final float heightDp) {
        StubAdView.MAIN.post(new Runnable() {
            @Override
            public void run() {
                AdError error = AdError.checkPosId(posId);
                if (error != null) {
                    listener.onNoAD(error);
                    return;
                }
                view = new StubAdView(activity, widthDp, heightDp, "插屏广告 " + posId, GDTAdSdk.STUB_COLOR);
                view.events = UnifiedInterstitialAD.this;
                listener.onADReceive();
                listener.onVideoCached();
                listener.onRenderSuccess();
            }
        });
    }

    public void loadAD() {
        load(300, 300);
    }

    public void loadFullScreenAD() {
        load(0, 0);
    }

    public void show() {
        view.showOver(activity);
    }

    public void showFullScreenAD(Activity act) {
        view.showOver(act);
    }

    public void destroy() {
        StubAdView.MAIN.removeCallbacks(videoEnd);
        if (view != null) {
            view.removeFromParent();
        }
    }

    private void close() {
        StubAdView.MAIN.removeCallbacks(videoEnd);
        view.removeFromParent();
        listener.onADClosed();
    }

    @Override
    public void shown(StubAdView v) {
        listener.onADOpened();
        listener.onADExposure();
        if (v.widthDp == 0) {
            if (mediaListener != null) {
                mediaListener.onVideoStart();
            }
            StubAdView.MAIN.postDelayed(videoEnd, StubAdView.VIDEO_MS);
        }
    }

    @Override
    public void clicked(StubAdView v) {
        listener.onADClicked();
    }

    @Override
    public void closed(StubAdView v) {
        close();
    }
}
