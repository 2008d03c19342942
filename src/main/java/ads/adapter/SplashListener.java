/*
 * Adapts splash ad callbacks to AdHandler.SplashAdListener2 and presents the splash to the caller
 * as an interstitial. Load does nothing. On ready, a click forwarder is attached and a
 * SplashResult is handed over for the caller to show in a container. Closing is reported as a
 * dismiss, and exposure and failures are passed through. Tick, skip, time-over and present events
 * are ignored.
 */
package ads.adapter;

import com.meishu.sdk.core.ad.splash.ISplashAd;
import com.meishu.sdk.core.ad.splash.SplashAdListener;
import com.meishu.sdk.core.loader.AdPlatformError;

import ads.config.ConfigResponse;
import ads.util.StringDecoder;

public class SplashListener implements SplashAdListener {

    public final AdHandler.SplashAdListener2 listener;

    /**
     * Kept so that SplashResult can report the request's priority.
     */
    public final ConfigResponse.AdRequest request;

    public SplashListener(SdkAdapter adapter, AdHandler.SplashAdListener2 listener, ConfigResponse.AdRequest request) {
        this.listener = listener;
        this.request = request;
    }

    public void handleLoadedAd(ISplashAd ad) {

    }

    public void handleReadyAd(ISplashAd ad) {
        // A null ready ad becomes error -80001, and no SplashResult is created.
        if (ad == null) {
            listener.onError(-80001, StringDecoder.decode(""));
            return;
        }
        ad.setInteractionListener(new SplashClickListener(this));
        listener.onInterstitialReady(new SplashResult(this, ad));
    }

    @Override
    public void onAdLoaded(ISplashAd splashAd) {
        handleLoadedAd(splashAd);
    }

    @Override
    public void onAdReady(ISplashAd splashAd) {
        handleReadyAd(splashAd);
    }

    @Override
    public void onAdExposure() {
        listener.onAdShow();
    }

    @Override
    public void onAdError() {

    }

    @Override
    public void onAdPlatformError(AdPlatformError error) {
        listener.onError(error.getCode(), error.getMessage());
    }

    @Override
    public void onAdRenderFail(String s, int code) {
        listener.onError(code, s);
    }

    @Override
    public void onAdTick(long millisUntilFinished) {

    }

    @Override
    public void onAdSkip(ISplashAd ad) {

    }

    @Override
    public void onAdTimeOver(ISplashAd ad) {

    }

    @Override
    public void onAdClosed() {
        listener.onAdDismiss();
    }

    @Override
    public void onAdPresent(ISplashAd ad) {

    }
}
