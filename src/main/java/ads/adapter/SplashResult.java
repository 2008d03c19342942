/*
 * Caller-facing handle for a ready splash ad, shaped as an interstitial. Priority comes from the
 * request and eCPM from the SDK ad's price. showWithContainer shows the ad in the given container
 * and ignores the activity. Win and loss notifications are ignored.
 */
package ads.adapter;

import android.app.Activity;
import android.view.ViewGroup;

import com.meishu.sdk.core.ad.splash.ISplashAd;

public class SplashResult implements AdHandler.InterstitialAd {

    public final SplashListener owner;

    public final ISplashAd ad;

    public SplashResult(SplashListener owner, ISplashAd ad) {
        this.owner = owner;
        this.ad = ad;
    }

    @Override
    public int getPriority() {
        return owner.request.getPriority();
    }

    @Override
    public int getECPM() {
        return ad.getData().getPrice();
    }

    @Override
    public void sendWinNotification(int price) {

    }

    @Override
    public void sendLossNotification(int price, int reason, String adId) {

    }

    @Override
    public void showWithContainer(Activity activity, ViewGroup container) {
        ad.showAd(container);
    }
}
