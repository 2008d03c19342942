// Stand-in for the com.baidu mobads SDK (not served by any registry): a splash ad loaded and shown at once in a
// container, where it counts down five seconds or is skipped by its close word.
package com.baidu.mobads.sdk.api;

import android.content.Context;
import android.text.TextUtils;
import android.view.ViewGroup;

import stubads.StubAdView;

public class SplashAd implements StubAdView.Events {

    private final Context context;
    private final String adPlaceId;
    private final SplashInteractionListener listener;
    private StubAdView view;
    private final Runnable timeOver = new Runnable() {
        @Override
        public void run() {
            dismiss();
        }
    };

    /**
     * Ignores the request parameters, which the real SDK sends with its ad request.
     */
    public SplashAd(Context context, String adPlaceId, RequestParameters parameters, SplashInteractionListener listener) {
        this.context = context;
        this.adPlaceId = adPlaceId;
        this.listener = listener;
    }

    /**
     * Shows a local placeholder with no network request.
     */
    public void loadAndShow(final ViewGroup container) {
        StubAdView.MAIN.post(new Runnable() {
            @Override
            public void run() {
                if (TextUtils.isEmpty(adPlaceId)) {
                    listener.onAdFailed(BDAdConfig.ERROR_AD_PLACE_MSG);
                    return;
                }
                view = new StubAdView(context, 0, 0, "开屏广告 " + adPlaceId, BDAdConfig.STUB_COLOR);
                view.events = SplashAd.this;
                listener.onADLoaded();
                listener.onAdCacheSuccess();
                container.addView(view);
            }
        });
    }

    private void dismiss() {
        StubAdView.MAIN.removeCallbacks(timeOver);
        view.removeFromParent();
        listener.onAdDismissed();
    }

    @Override
    public void shown(StubAdView v) {
        listener.onAdPresent();
        StubAdView.MAIN.postDelayed(timeOver, StubAdView.VIDEO_MS);
    }

    @Override
    public void clicked(StubAdView v) {
        listener.onAdClick();
    }

    @Override
    public void closed(StubAdView v) {
        dismiss();
    }
}
