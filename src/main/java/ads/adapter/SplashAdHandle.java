/*
 * The caller receives this handle when a splash ad loads. Priority comes from the request config,
 * while eCPM and win/loss notices go to the SplashAD in the shared slot. showWithContainer
 * performs the caller's half of the two-condition show.
 */
package ads.adapter;

import android.app.Activity;
import android.view.ViewGroup;

public class SplashAdHandle implements AdHandler.InterstitialAd {

	public final GdtSplashListener splashListener;

	public SplashAdHandle(GdtSplashListener splashListener) {
		this.splashListener = splashListener;
	}

	@Override
	public int getPriority() {
		return splashListener.config.getPriority();
	}

	@Override
	public int getECPM() {
		return splashListener.splashAds[0].getECPM();
	}

	@Override
	public void sendWinNotification(int price) {
		splashListener.splashAds[0].sendWinNotification(price);
	}

	@Override
	public void sendLossNotification(int winPrice, int lossReason, String winAdnId) {
		splashListener.splashAds[0].sendLossNotification(winPrice, lossReason, winAdnId);
	}

	@Override
	public void showWithContainer(Activity activity, ViewGroup container) {
		// Records the caller's request. The ad shows now only if the placeholder is already
		// visible and nothing has been shown; otherwise the placeholder's visibility callback
		// shows it later.
		splashListener.flags[0] = true;
		if (splashListener.flags[1] && !splashListener.flags[2]) {
			splashListener.flags[2] = true;
			// showAd uses the container passed here, while the placeholder sits in the adapter's
			// container. The parent check removes it only when the two are the same.
			if (splashListener.views[0].getParent() == container) {
				container.removeView(splashListener.views[0]);
			}
			splashListener.splashAds[0].showAd(container);
		}
	}
}
