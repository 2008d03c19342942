package ads.adapter;

import android.app.Activity;
import android.view.View;

import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTSplashAd;

import ads.config.ConfigResponse;

import app.ads.util.ActivityUtils;
import ads.util.StringDecoder;

public class SplashLoadListener implements TTAdNative.SplashAdListener {
	public final AdNetwork.SplashListener listener;
	public final ConfigResponse.AdRequest adRequest;
	public final View view;

	public final Activity activity;

	public SplashLoadListener(PayHandler outer, AdNetwork.SplashListener listener, Activity activity, ConfigResponse.AdRequest adRequest, View view) {
		this.listener = listener;
		this.activity = activity;
		this.adRequest = adRequest;
		this.view = view;
	}

	// 加载广告, 出错回调
	@Override
	public void onError(int code, String message) {
		listener.onError(code, message);
	}

	// 加载成功, 有广告数据回调
	@Override
	public void onSplashAdLoad(TTSplashAd ad) {
		if (ad == null) {
			return;
		}
		if (!ActivityUtils.isActivityValid(activity)) {
			return;
		}
		ad.setSplashInteractionListener(new SplashInteractionListener2(this));
		listener.onSplashReady(new SplashAdWrapper(this, ad));
	}

	@Override
	public void onTimeout() {
		listener.onError(-30000, StringDecoder.decode(""));
	}
}
