package com.lt.plugin.bm;

import android.view.ViewGroup;

import com.lt.plugin.SplashActivityBase;
import com.mob.adsdk.AdSdk;

public class SplashActivity extends SplashActivityBase implements AdSdk.SplashAdListener {

    @Override
    protected void loadSplash(ViewGroup rootGroup, String unitId, int timeout) {
        AdSdk.getInstance().loadSplashAd(this, unitId, rootGroup, timeout, this);
    }

    @Override
    public void onAdLoad(String s) {

    }

    @Override
    public void onAdShow(String adId) {
        notifyResult(true);
    }

    @Override
    public void onAdClick(String s) {
        finish();
    }

    @Override
    public void onAdDismiss(String s) {
        finish();
    }

    @Override
    public void onError(String s, int i, String s1) {
        notifyResult(false);
    }
}
