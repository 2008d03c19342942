/*
 * Adapts the ad SDK's full-screen video callbacks to AdHandler.AdListener. Load success only
 * notifies the caller. The later ready callback attaches a click forwarder and shows the ad at
 * once, with no further step by the caller. Exposure, close and failure reports are passed
 * through, and the render-fail arguments are reordered into code-then-message order.
 */
package ads.adapter;

import com.meishu.sdk.core.ad.fullscreenvideo.FullScreenVideoAdListener;
import com.meishu.sdk.core.ad.fullscreenvideo.IFullScreenVideoAd;
import com.meishu.sdk.core.loader.AdPlatformError;

import ads.util.StringDecoder;

public class FullScreenListener implements FullScreenVideoAdListener {

    public final AdHandler.AdListener listener;

    public FullScreenListener(SdkAdapter adapter, AdHandler.AdListener listener) {
        this.listener = listener;
    }

    public void handleLoadedAd(IFullScreenVideoAd ad) {
        listener.onAdLoad();
    }

    public void handleReadyAd(IFullScreenVideoAd ad) {
        // A null ready ad is reported as error -80001, and nothing is shown.
        if (ad == null) {
            listener.onError(-80001, StringDecoder.decode(""));
            return;
        }
        ad.setInteractionListener(new FullScreenClickListener(this));
        ad.showAd();
    }

    @Override
    public void onAdLoaded(IFullScreenVideoAd ad) {
        handleLoadedAd(ad);
    }

    @Override
    public void onAdReady(IFullScreenVideoAd ad) {
        handleReadyAd(ad);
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
