/*
 * Receives the result of a Mintegral splash preload: success hands the listener a SplashAdItem
 * that can later show the ad, failure reports the SDK message as an error. The request and handler
 * are kept so the item can reach them.
 */
package ads.adapter;

import com.mintegral.msdk.out.MTGSplashHandler;
import com.mintegral.msdk.out.MTGSplashLoadListener;

import ads.config.ConfigResponse.AdRequest;

public class SplashLoadCallback implements MTGSplashLoadListener {

    public final AdHandler.SplashAdListener2 listener;
    public final AdRequest request;
    public final MTGSplashHandler handler;

    public SplashLoadCallback(UpdateHandler updateHandler, AdHandler.SplashAdListener2 listener, AdRequest request, MTGSplashHandler handler) {
        this.listener = listener;
        this.request = request;
        this.handler = handler;
    }

    @Override
    public void onLoadSuccessed(int i) {
        listener.onInterstitialReady(new SplashAdItem(this));
    }

    @Override
    public void onLoadFailed(String errorMessage, int i1) {
        listener.onError(-70001, errorMessage);
    }
}
