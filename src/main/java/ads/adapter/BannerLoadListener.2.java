package ads.adapter;

import android.app.Activity;
import android.view.ViewGroup;

import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;

import app.ads.util.ActivityUtils;
import ads.util.StringDecoder;

import java.util.List;

public class BannerLoadListener implements TTAdNative.NativeExpressAdListener {
	public final AdNetwork.BannerListener listener;
	public final Activity activity;
	public final ViewGroup container;

	public BannerLoadListener(PayHandler handler, AdNetwork.BannerListener listener, Activity activity, ViewGroup container) {
		this.listener = listener;
		this.activity = activity;
		this.container = container;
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
		listener.onBannerReady(new BannerAdWrapper(this, ttNativeExpressAd));
		if (!ActivityUtils.isActivityValid(activity)) {
			return;
		}
		ttNativeExpressAd.setSlideIntervalTime(30 * 1000);
		ttNativeExpressAd.render();
		ttNativeExpressAd.setDislikeCallback(activity, new BannerDislikeCallback(this));
		ttNativeExpressAd.setExpressInteractionListener(new BannerInteractionListener(this));
	}
}
