/*
 * Exposes a loaded Oneway splash as an AdHandler.InterstitialAd. Priority comes from the request,
 * eCPM is -1, bid notifications do nothing, and showing places the shared SDK ad into the caller's
 * container.
 */
package ads.adapter;

import android.app.Activity;
import android.view.ViewGroup;

public class OnewaySplashReady implements AdHandler.InterstitialAd {

    public final OnewaySplashListener owner;

    public OnewaySplashReady(OnewaySplashListener owner) {
        this.owner = owner;
    }

    @Override
    public int getPriority() {
        // Taken from the request the splash was loaded for.
        return owner.request.getPriority();
    }


    @Override
    public int getECPM() {
        return -1;
    }

    @Override
    public void sendWinNotification(int secondPrice) {}

    @Override
    public void sendLossNotification(int winBid, int lossReason, String adId) {}

    @Override
    public void showWithContainer(Activity activity, ViewGroup container) {
        // The activity argument is not needed here; the SDK draws the splash into the supplied
        // container.
        owner.ads[0].showSplashAd(container);
    }
}
