/*
 * Wraps a loaded splash ad for the caller as an AdHandler.InterstitialAd whose priority comes from
 * the request; showing replaces the container's content with the splash view.
 */
package ads.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.bytedance.sdk.openadsdk.TTSplashAd;

public class SplashAdWrapper implements AdHandler.InterstitialAd {

    public final SplashLoadListener outer;
    public final TTSplashAd splashAd;

    public SplashAdWrapper(SplashLoadListener outer, TTSplashAd ttSplashAd) {
        this.outer = outer;
        splashAd = ttSplashAd;
    }

    @Override
    public int getPriority() {
        return outer.adRequest.getPriority();
    }

    @Override
    public void showWithContainer(Activity act, ViewGroup container) {
        View splashView = splashAd.getSplashView();
        // Clearing the container first leaves the splash as its only child.
        container.removeAllViews();
        container.addView(splashView);
        // Without a custom skip view the SDK keeps its own countdown and reports the end through
        // SplashInteractionListener2.
        if (outer.view != null) {
            // the custom skip view dismisses the splash instead of the SDK countdown
            outer.view.setOnClickListener(new SplashSkipClickListener(this));
            splashAd.setNotAllowSdkCountdown();
        }
    }

    @Override
    public int getECPM() {
        // 广告权重（CPM）
        return -1;
    }

    @Override
    public void sendWinNotification(int winPrice) {

    }

    @Override
    public void sendLossNotification(int secondPrice, int lossReason, String adnId) {

    }
}
