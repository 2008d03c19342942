/*
 * Turns SplashInteractionListener events from the splash ad started in
 * BannerHandler.showInterstitialAd into SplashAdListener2 calls. Present becomes onAdShow,
 * dismissal becomes onAdDismiss, and a failure becomes code -40000 with the SDK's text. onADLoaded
 * hands out a SplashAdInfo carrying the request; cache and landing-page events are ignored.
 */
package ads.adapter;

import com.baidu.mobads.sdk.api.SplashAd;
import com.baidu.mobads.sdk.api.SplashInteractionListener;

import ads.config.ConfigResponse.AdRequest;

public class BdSplashListener implements SplashInteractionListener {
    public final AdHandler.SplashAdListener2 listener;
    /**
     * Kept so SplashAdInfo.getPriority can read the request's priority.
     */
    public final AdRequest request;

    public BdSplashListener(BannerHandler baiduAdNetwork, AdHandler.SplashAdListener2 listener, AdRequest adRequest, SplashAd[] bdSplashAd) {
        this.listener = listener;

        this.request = adRequest;
    }

    @Override
    public void onAdDismissed() {
        listener.onAdDismiss();
    }

    @Override
    public void onAdPresent() {
        listener.onAdShow();
    }

    @Override
    public void onAdFailed(String s) {
        listener.onError(-40000, s);
    }

    @Override
    public void onAdClick() {
        listener.onAdClick();
    }

    @Override
    public void onLpClosed() {

    }

    @Override
    public void onADLoaded() {
        listener.onInterstitialReady(new SplashAdInfo(this));
    }

    @Override
    public void onAdCacheFailed() {

    }

    @Override
    public void onAdCacheSuccess() {

    }
}
