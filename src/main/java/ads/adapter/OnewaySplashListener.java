/*
 * Forwards Oneway splash callbacks to an AdHandler.SplashAdListener2. On readiness it hands out a
 * OnewaySplashReady that shares this listener's request and ad array. Unlike the rewarded listener
 * it keeps no flags, so every SDK error reaches the caller.
 */
package ads.adapter;

import mobi.oneway.export.Ad.OWSplashAd;
import mobi.oneway.export.AdListener.OWSplashAdListener;
import mobi.oneway.export.enums.OnewaySdkError;

import ads.config.ConfigResponse;

public class OnewaySplashListener implements OWSplashAdListener {

    public final AdHandler.SplashAdListener2 listener;
    public final ConfigResponse.AdRequest request;
    public final OWSplashAd[] ads;

    public OnewaySplashListener(OnewayAdapter owner,
                                AdHandler.SplashAdListener2 listener,
                                ConfigResponse.AdRequest request,
                                OWSplashAd[] ads) {
        this.listener = listener;
        this.request = request;
        this.ads = ads;
    }

    @Override
    public void onAdReady() {
        // The splash is surfaced through the interstitial-ready callback; OnewaySplashReady
        // exposes it as an InterstitialAd.
        listener.onInterstitialReady(new OnewaySplashReady(this));
    }

    @Override
    public void onAdShow() {
        listener.onAdShow();
    }

    @Override
    public void onAdClick() {
        listener.onAdClick();
    }

    @Override
    public void onAdError(OnewaySdkError onewaySdkError, String s) {
        // Codes are derived as in the rewarded listener: -90000 minus the error's ordinal, e.g.
        // ordinal 2 gives -90002.
        listener.onError(
                -90000 - onewaySdkError.ordinal(), s);
    }

    @Override
    public void onAdFinish() {
        // Finishing is the end of this splash: the caller is told of dismissal first, then the SDK
        // ad is destroyed.
        listener.onAdDismiss();
        ads[0].destory();
    }
}
