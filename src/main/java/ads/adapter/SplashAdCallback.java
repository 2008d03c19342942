/*
 * Turns a splash-style load result into a showable ad for the app's splash listener. A loaded
 * entity is wrapped together with this callback, so the wrapper can later reach the listener, the
 * request priority and the skip view. A null entity or a load error goes to onError.
 */
package ads.adapter;

import android.view.View;

import ads.adapter.AdHandler.SplashAdListener2;
import ads.util.StringDecoder;

import app.model.AdEntity;
import ads.config.ConfigResponse;
import app.loader.AdLoadCallback;

public class SplashAdCallback implements AdLoadCallback {

    public final SplashAdListener2 listener;
    public final ConfigResponse.AdRequest request;
    public final View view;

    public SplashAdCallback(SdkAdProvider sdkAdProvider, SplashAdListener2 listener, ConfigResponse.AdRequest request, View view) {
        this.listener = listener;
        this.request = request;
        this.view = view;
    }

    @Override
    public void onAdLoaded(AdEntity adEntity) {
        if (adEntity == null) {
            listener.onError(-60000, StringDecoder.decode(""));
            return;
        }
        // The wrapper is delivered through the listener's interstitial-ready callback.
        listener.onInterstitialReady(new SplashViewWrapper(this, adEntity));
    }

    @Override
    public void onError(int code, String msg) {
        listener.onError(code, msg);
    }
}
