/*
 * Adapts the ad SDK's interstitial callbacks to AdHandler.AdListener. Load success only notifies
 * the caller. The later ready callback attaches a click forwarder and shows the ad immediately, so
 * the caller never holds a handle to it. Exposure, close and failure reports are passed through,
 * and the render-fail arguments are reordered into code-then-message order.
 */
package ads.adapter;

import com.meishu.sdk.core.ad.interstitial.InterstitialAd;
import com.meishu.sdk.core.ad.interstitial.InterstitialAdListener;
import com.meishu.sdk.core.loader.AdPlatformError;

import ads.util.StringDecoder;

public class InterstitialLoadListener implements InterstitialAdListener {

    public final AdHandler.AdListener listener;

    public InterstitialLoadListener(SdkAdapter adapter, AdHandler.AdListener listener) {
        this.listener = listener;
    }

    public void handleLoadedAd(InterstitialAd ad) {
        listener.onAdLoad();
    }

    public void handleReadyAd(InterstitialAd ad) {
        // A null ready ad is reported as error -80001, and nothing is shown.
        if (ad == null) {
            listener.onError(-80001, StringDecoder.decode(""));
            return;
        }
        ad.setInteractionListener(new InterstitialClickListener(this));
        ad.showAd();
    }

    @Override
    public void onAdLoaded(InterstitialAd interstitialAd) {
        handleLoadedAd(interstitialAd);
    }

    @Override
    public void onAdReady(InterstitialAd interstitialAd) {
        handleReadyAd(interstitialAd);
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
    public void onAdClosed() {
        listener.onAdClose();
    }
}
