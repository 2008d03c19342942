/*
 * Returned by BdSplashListener once the splash ad loads, with its priority taken from the ad
 * request and an eCPM of -1. showWithContainer and the win and loss notices do nothing, because
 * the ad is already shown by loadAndShow in BannerHandler.showInterstitialAd.
 */
package ads.adapter;

import android.app.Activity;
import android.view.ViewGroup;

public class SplashAdInfo implements AdHandler.InterstitialAd {
    public final BdSplashListener outer;

    public SplashAdInfo(BdSplashListener outer) {
        this.outer = outer;
    }

    @Override
    public int getPriority() {
        return outer.request.getPriority();
    }

    @Override
    public void showWithContainer(Activity activity, ViewGroup container) {
    }

    @Override
    public int getECPM() {
        return -1;
    }

    @Override
    public void sendWinNotification(int price) {
    }

    @Override
    public void sendLossNotification(int winPrice, int lossReason, String adnId) {
    }
}
