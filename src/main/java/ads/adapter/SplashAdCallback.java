package ads.adapter;

import android.view.View;

import app.adapter.AdNetwork.SplashListener;
import app.util.StringDecoder;

import app.model.AdEntity;
import app.model.ConfigResponse;
import app.loader.AdLoadCallback;

public class SplashAdCallback implements AdLoadCallback {

    public final SplashListener listener;
    public final ConfigResponse.AdRequest request;
    public final View view;

    public SplashAdCallback(SdkAdProvider sdkAdProvider, SplashListener listener, ConfigResponse.AdRequest request, View view) {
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
        SplashViewWrapper viewWrapper = new SplashViewWrapper(this, adEntity);
        listener.onSplashLoaded(viewWrapper);
    }

    @Override
    public void onError(int code, String msg) {
        listener.onError(code, msg);
    }
}
