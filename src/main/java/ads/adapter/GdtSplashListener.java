/*
 * Receives GDT splash callbacks for one showInterstitialAd request and forwards them to the
 * caller's listener. It holds the same one-slot arrays and flag array the adapter built, so
 * SplashAdHandle can reach them. On load it gives the caller a SplashAdHandle. On dismiss or
 * failure it drops the request from adMap, and on failure it also removes the placeholder from the
 * container.
 */
package ads.adapter;

import android.view.View;
import android.view.ViewGroup;

import com.qq.e.ads.splash.SplashAD;
import com.qq.e.ads.splash.SplashADListener;
import com.qq.e.comm.util.AdError;

import ads.config.ConfigResponse.AdRequest;

public class GdtSplashListener implements SplashADListener {

	public final GdtAdapter adapter;
	public final AdHandler.SplashAdListener2 listener;
	public final int requestId;
	public final View[] views;
	public final ViewGroup container;
	public final AdRequest config;
	public final SplashAD[] splashAds;
	/**
	 * Shared with the placeholder view and the handle; index meanings are set where the adapter
	 * creates the array.
	 */
	public final boolean[] flags;

	public GdtSplashListener(GdtAdapter adapter, AdHandler.SplashAdListener2 listener, int requestId,
	                      View[] viewRef, ViewGroup container, AdRequest config,
	                      SplashAD[] splashAds, boolean[] flags) {
		this.adapter = adapter;
		this.listener = listener;
		this.requestId = requestId;
		this.views = viewRef;
		this.container = container;
		this.config = config;
		this.splashAds = splashAds;
		this.flags = flags;
	}

	@Override
	public void onADLoaded(long dismissBoost) {
		// The handle only wraps this listener; the ad stays hidden until both showWithContainer
		// and the placeholder's visibility fire.
		listener.onInterstitialReady(new SplashAdHandle(GdtSplashListener.this));
	}

	@Override
	public void onADPresent() {
	}

	@Override
	public void onADDismissed() {
		listener.onAdDismiss();
		adapter.adMap.remove(requestId);
	}

	@Override
	public void onADClicked() {
		listener.onAdClick();
	}

	@Override
	public void onADExposure() {
		listener.onAdShow();
	}

	@Override
	public void onADTick(long l) {
	}

	@Override
	public void onNoAD(AdError adError) {
		listener.onError(adError.getErrorCode(), adError.getErrorMsg());
		// Removed only if still in the container, because the show path may already have taken it
		// out.
		if (views[0].getParent() == container) {
			container.removeView(views[0]);
		}
		adapter.adMap.remove(requestId);
	}
}
