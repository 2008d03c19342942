// Stand-in for the com.baidu mobads SDK (not served by any registry): an express interstitial, a box over the
// activity closed by its close word.
package com.baidu.mobads.sdk.api;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import stubads.StubAdView;

public class ExpressInterstitialAd implements StubAdView.Events {

    private final Context context;
    private final String adPlaceId;
    private ExpressInterstitialListener listener;
    private StubAdView view;

    public ExpressInterstitialAd(Context context, String adPlaceId) {
        this.context = context;
        this.adPlaceId = adPlaceId;
    }

    public void setLoadListener(ExpressInterstitialListener listener) {
        this.listener = listener;
    }

    /**
     * Loads nothing over the network: on the main looper it builds a local 300 by 300 placeholder
     * and reports loaded and cached at once.
     */
    public void load() {
        StubAdView.MAIN.post(new Runnable() {
            @Override
            public void run() {
                if (TextUtils.isEmpty(adPlaceId)) {
                    listener.onNoAd(BDAdConfig.ERROR_AD_PLACE, BDAdConfig.ERROR_AD_PLACE_MSG);
                    return;
                }
                view = new StubAdView(context, 300, 300, "插屏广告 " + adPlaceId, BDAdConfig.STUB_COLOR);
                view.events = ExpressInterstitialAd.this;
                listener.onADLoaded();
                listener.onAdCacheSuccess();
            }
        });
    }

    public void show(Activity activity) {
        view.showOver(activity);
    }

    @Override
    public void shown(StubAdView v) {
        listener.onADExposed();
    }

    @Override
    public void clicked(StubAdView v) {
        listener.onAdClick();
    }

    @Override
    public void closed(StubAdView v) {
        v.removeFromParent();
        listener.onAdClose();
    }
}
