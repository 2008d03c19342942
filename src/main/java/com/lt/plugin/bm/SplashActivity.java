/*
 * Splash screen driven by SplashActivityBase, which calls loadSplash with the unit id and timeout.
 * A shown ad reports success and an error reports failure through notifyResult. A click or
 * dismissal closes the screen.
 */
package com.lt.plugin.bm;

import android.view.ViewGroup;

import com.lt.plugin.SplashActivityBase;
import com.mob.adsdk.AdSdk;

public class SplashActivity extends SplashActivityBase implements AdSdk.SplashAdListener {

    @Override
    protected void loadSplash(ViewGroup rootGroup, String unitId, int timeout) {
        AdSdk.getInstance().loadSplashAd(this, unitId, rootGroup, timeout, this);
    }

    /**
     * Loading alone reports nothing; success is signalled only when the ad actually shows.
     */
    @Override
    public void onAdLoad(String adId) {

    }

    @Override
    public void onAdShow(String adId) {
        notifyResult(true);
    }

    @Override
    public void onAdClick(String adId) {
        finish();
    }

    @Override
    public void onAdDismiss(String adId) {
        finish();
    }

    @Override
    public void onError(String adId, int code, String message) {
        notifyResult(false);
    }
}
