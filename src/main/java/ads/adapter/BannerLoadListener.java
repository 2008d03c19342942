/*
 * Bridges banner callbacks from two ad SDKs to one AdHandler.BannerAdListener2. On the loader
 * path, load success hands the caller a BannerResult. The later ready callback attaches a click
 * forwarder and shows the ad in the stored group. On the express path, the first ad of a loaded
 * list is wrapped and handed over, then rendered and wired for dislike and interaction, but only
 * while the stored activity is valid. Failure, exposure and close callbacks from both paths are
 * passed straight through.
 */
package ads.adapter;

import android.app.Activity;
import android.view.ViewGroup;

import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.meishu.sdk.core.ad.banner.BannerAdListener;
import com.meishu.sdk.core.ad.banner.BannerAdLoader;
import com.meishu.sdk.core.ad.banner.IBannerAd;
import com.meishu.sdk.core.loader.AdPlatformError;

import app.ads.util.ActivityUtils;
import ads.util.StringDecoder;

import java.util.List;

public class BannerLoadListener implements BannerAdListener, TTAdNative.NativeExpressAdListener {

    /**
     * Receives every forwarded event; BannerClickListener reaches it through this field.
     */
    public final AdHandler.BannerAdListener2 listener;

    /**
     * One-slot array shared with SdkAdapter.loadBannerAd, so BannerResult.destroy can find the
     * loader even though it was created after this listener; null under the activity constructor.
     */
    public final BannerAdLoader[] loaders;

    public final ViewGroup group;

    public final Activity activity;
    public final ViewGroup container;

    public BannerLoadListener(SdkAdapter adapter, AdHandler.BannerAdListener2 listener, BannerAdLoader[] loaders, ViewGroup group) {
        this.listener = listener;
        this.loaders = loaders;
        this.group = group;
        this.activity = null;
        this.container = group;
    }

    /**
     * Express-path constructor: keeps the activity for the validity check and the dislike
     * callback, and uses the container as the show group.
     */
    public BannerLoadListener(PayHandler handler, AdHandler.BannerAdListener2 listener, Activity activity, ViewGroup container) {
        this.listener = listener;
        this.activity = activity;
        this.container = container;
        this.loaders = null;
        this.group = container;
    }

    public void handleLoadedAd(IBannerAd ad) {
        listener.onBannerReady(new BannerResult(this));
    }

    public void handleReadyAd(IBannerAd ad) {
        if (ad == null) {
            listener.onError(-80001, StringDecoder.decode(""));
            return;
        }
        ad.setInteractionListener(new BannerClickListener(this));
        ad.showAd(group);
    }

    @Override
    public void onAdLoaded(IBannerAd bannerAd) {
        handleLoadedAd(bannerAd);
    }

    @Override
    public void onAdReady(IBannerAd bannerAd) {
        handleReadyAd(bannerAd);
    }

    @Override
    public void onAdExposure() {
        listener.onAdShow();
    }

    @Override
    public void onAdError() {

    }

    @Override
    public void onAdPlatformError(AdPlatformError error) {
        listener.onError(error.getCode(), error.getMessage());
    }

    @Override
    public void onAdRenderFail(String s, int code) {
        listener.onError(code, s);
    }

    @Override
    public void onAdClosed() {
        listener.onAdClose();
    }

	@Override
	public void onError(int code, String msg) {
		listener.onError(code, msg);
	}

	@Override
	public void onNativeExpressAdLoad(List<TTNativeExpressAd> ttNativeExpressAds) {
		if (ttNativeExpressAds == null || ttNativeExpressAds.isEmpty()) {
			listener.onError(-30002, StringDecoder.decode(""));
			return;
		}
		TTNativeExpressAd ttNativeExpressAd = ttNativeExpressAds.get(0);
		// The wrapper is handed over before the activity check, so the caller gets it even when
		// rendering is skipped.
		listener.onBannerReady(new BannerAdWrapper(this, ttNativeExpressAd));
		if (!ActivityUtils.isActivityValid(activity)) {
			return;
		}
		// 30 * 1000 gives a 30000 ms slide interval, set before render is called.
		ttNativeExpressAd.setSlideIntervalTime(30 * 1000);
		ttNativeExpressAd.render();
		ttNativeExpressAd.setDislikeCallback(activity, new BannerDislikeCallback(this));
		ttNativeExpressAd.setExpressInteractionListener(new BannerInteractionListener(this));
	}
}
