// Stand-in for the com.bytedance open ad SDK (not served by any registry): a splash ad; its view counts down
// five seconds once shown unless the app runs its own skip view.
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.view.View;

import stubads.StubAdView;

public class TTSplashAd implements StubAdView.Events {

    static final long COUNTDOWN_MS = 5000;

    public interface AdInteractionListener {
        void onAdClicked(View view, int type);

        void onAdShow(View view, int type);

        void onAdSkip();

        void onAdTimeOver();
    }

    private final StubAdView view;
    private AdInteractionListener listener;
    private boolean countdown = true;
    private final Runnable timeOver = new Runnable() {
        @Override
        public void run() {
            if (listener != null) {
                listener.onAdTimeOver();
            }
        }
    };

    TTSplashAd(Context context, String codeId) {
        view = new StubAdView(context, 0, 0, "开屏广告 " + codeId, TTAdSdk.STUB_COLOR);
        view.events = this;
    }

    public View getSplashView() {
        return view;
    }

    public void setSplashInteractionListener(AdInteractionListener listener) {
        this.listener = listener;
    }

    public void setNotAllowSdkCountdown() {
        countdown = false;
        StubAdView.MAIN.removeCallbacks(timeOver);
    }

    @Override
    public void shown(StubAdView v) {
        if (listener != null) {
            listener.onAdShow(v, 0);
        }
        if (countdown) {
            StubAdView.MAIN.postDelayed(timeOver, COUNTDOWN_MS);
        }
    }

    @Override
    public void clicked(StubAdView v) {
        if (listener != null) {
            listener.onAdClicked(v, 0);
        }
    }

    @Override
    public void closed(StubAdView v) {
        StubAdView.MAIN.removeCallbacks(timeOver);
        if (listener != null) {
            listener.onAdSkip();
        }
    }
}
