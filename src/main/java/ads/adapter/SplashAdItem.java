/*
 * Wraps a preloaded Mintegral splash handler as an AdHandler.InterstitialAd; priority comes from
 * the original request and no ECPM is reported.
 */
package ads.adapter;

import android.app.Activity;
import android.view.ViewGroup;

public class SplashAdItem implements AdHandler.InterstitialAd {

    public final SplashLoadCallback callback;

    public SplashAdItem(SplashLoadCallback callback) {
        this.callback = callback;
    }

    @Override
    public int getECPM() {
        return -1;
    }

    @Override
    public void sendWinNotification(int price) {
    }

    @Override
    public void sendLossNotification(int win, int reason, String adId) {
    }

    @Override
    public int getPriority() {
        return callback.request.getPriority();
    }

    @Override
    public void showWithContainer(Activity activity, ViewGroup adContainer) {
        // Display goes through the handler's loadAndShow into the given container, after preLoad
        // has reported success to SplashLoadCallback.
        callback.handler.loadAndShow(adContainer);
    }
}
