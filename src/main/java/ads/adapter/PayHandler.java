/*
 * Implements AdHandler on top of the ad SDK. initSdk configures and starts the SDK and must run
 * before loadNativeExpressAd2 and loadDrawEntry, which post to the Handler it creates. Each load
 * method builds an AdSlot from the request's unit id and format-specific sizes and passes the SDK
 * a listener object from this package that turns SDK callbacks into calls on the caller's
 * listener. Native express and draw loads share a fresh list and a one-element first-load
 * timestamp with their listener, so ads from several batches collect in one place.
 */
package ads.adapter;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.mob.adsdk.AdSdk;

import ads.config.ConfigResponse;

import app.ads.util.ClickUtils;
import app.ads.util.DeviceInfo;
import ads.util.StringDecoder;

import java.util.ArrayList;
import java.util.List;

public class PayHandler implements AdHandler {

	/**
	 * Bound to the looper of the thread that calls initSdk; it runs the 200 ms native timeout and
	 * the draw-entry error.
	 */
	public Handler handler;

	@Override
	public void initSdk(Context context, ConfigResponse.AppConfig appConfig, AdConfig params, InitCallback listener) {
		// The app name falls back from the config to the device's app name, then to a fixed
		// decoded string.
		String appName = appConfig.getAppName();
		if (TextUtils.isEmpty(appName)) {
			appName = DeviceInfo.getAppName(context);
			if (TextUtils.isEmpty(appName)) {
				appName = StringDecoder.decode("");
			}
		}
		// Debug logging and multi-process support come from the caller's AdConfig; the other
		// options are fixed.
		TTAdConfig config = new TTAdConfig.Builder().appId(appConfig.getAppId()).useTextureView(true).appName(appName)
				.titleBarTheme(0).allowShowNotify(true).allowShowPageWhenScreenLock(true).debug(params.isDebug())
				.directDownloadNetworkType(4, 3).supportMultiProcess(params.isMultiProcess()).build();
		TTAdSdk.init(context, config, new TTAdSdk.InitCallback() {
			@Override
			public void success() {
				listener.onSuccess();
			}

			@Override
			public void fail(int code, String message) {
				// The SDK's failure code is dropped; only the message reaches the caller.
				listener.onFailure(message);
			}
		});
		handler = new Handler();
	}

	@Override
	public void showInterstitialAd(Activity activity, ConfigResponse.AdRequest adRequest, boolean preloadOnly, ViewGroup container, View skipView, int timeout, SplashAdListener2 listener) {
		// Requests a splash ad within the caller's timeout; the skip view is carried through
		// SplashLoadListener to SplashAdWrapper.
		AdSlot slot = new AdSlot.Builder().setCodeId(adRequest.getUnitId()).setSupportDeepLink(true).setImageAcceptedSize(1080, 1920).build();
		TTAdSdk.getAdManager().createAdNative(activity).loadSplashAd(slot, new SplashLoadListener(this, listener, activity, adRequest, skipView), timeout);
	}

	@Override
	public void loadRewardAd2(Activity activity, ConfigResponse.AdRequest adRequest, boolean vertical, boolean[] isCancelled, String customData, String userId, RewardAdListener listener) {
		// Orientation 1 means vertical and 2 otherwise; isCancelled is shared with
		// RewardVideoLoadListener so results arriving after cancellation are dropped.
		AdSlot slot = new AdSlot.Builder().setCodeId(adRequest.getUnitId()).setSupportDeepLink(true).setImageAcceptedSize(1080, 1920).setExpressViewAcceptedSize(500f,500f).setUserID(userId).setMediaExtra(customData).setOrientation(vertical ? 1 : 2).build();
		TTAdSdk.getAdManager().createAdNative(activity).loadRewardVideoAd(slot, new RewardVideoLoadListener(this, listener, isCancelled, activity, adRequest));
	}

	@Override
	public void loadBannerAd(Activity activity, ConfigResponse.AdRequest adRequest, ViewGroup container, float width, float height, BannerAdListener2 listener) {
		AdSlot slot = new AdSlot.Builder().setCodeId(adRequest.getUnitId()).setSupportDeepLink(true).setAdCount(1).setExpressViewAcceptedSize(width, height).setImageAcceptedSize(640, 320).build();
		TTAdSdk.getAdManager().createAdNative(activity).loadBannerExpressAd(slot, new BannerLoadListener(this, listener, activity, container));
	}

	@Override
	public void loadNativeExpressAd2(Activity activity, ConfigResponse.AdRequest adRequest, float width, int count, NativeExpressAdListener listener) {
		// A firstLoadTime of 0 marks that no batch has arrived yet; both objects are new on each
		// call, so separate requests do not mix.
		List<AdSdk.NativeExpressAd> ads = new ArrayList<>(count);
		long[] firstLoadTime = new long[]{0};
		AdSlot slot = new AdSlot.Builder().setCodeId(adRequest.getUnitId()).setSupportDeepLink(true).setAdCount(count).setExpressViewAcceptedSize(width, 0f).setImageAcceptedSize(640, 320).build();
		TTAdSdk.getAdManager().createAdNative(activity).loadNativeExpressAd(slot, new NativeExpressLoadListener(this, listener, ads, count, firstLoadTime, activity));
	}

	@Override
	public void loadInterstitialAd(Activity activity, ConfigResponse.AdRequest adRequest, float width, AdListener listener) {
		AdSlot slot = new AdSlot.Builder().setCodeId(adRequest.getUnitId()).setSupportDeepLink(true).setAdCount(1).setExpressViewAcceptedSize(width, 0f).setImageAcceptedSize(640, 320).build();
		// One ad is requested; InteractionLoadListener renders it and shows it on this activity.
		TTAdSdk.getAdManager().createAdNative(activity).loadInteractionExpressAd(slot, new InteractionLoadListener(this, listener, activity));
	}

	@Override
	public void loadSplashAd3(Activity activity, ConfigResponse.AdRequest adRequest, AdListener listener) {
		AdSlot slot = new AdSlot.Builder().setCodeId(adRequest.getUnitId()).setExpressViewAcceptedSize(500f, 500f).setSupportDeepLink(true).build();
		// Requests a full-screen video ad, handled by FullScreenVideoListener.
		TTAdSdk.getAdManager().createAdNative(activity).loadFullScreenVideoAd(slot, new FullScreenVideoListener(this, listener, activity));
	}

	@Override
	public void loadDrawVideoAd(Activity activity, ConfigResponse.AdRequest adRequest, int count, DrawAdListener listener) {
		// System UI visibility and window flags are saved before the request so the lines after it
		// can put them back.
		Window window = activity.getWindow();
		View decorView = window.getDecorView();
		int systemUiVisibility = decorView.getSystemUiVisibility();
		int windowFlags = window.getAttributes().flags;
		List<AdSdk.NativeExpressAd> ads = new ArrayList<>(count);
		long[] firstLoadTime = new long[]{0};
        float width = ClickUtils.getScreenWidth(activity);
        float height = ClickUtils.getScreenHeight(activity);
		// The draw ad is sized to the full screen as measured by ClickUtils.
		AdSlot slot = new AdSlot.Builder().setCodeId(adRequest.getUnitId()).setSupportDeepLink(true).setImageAcceptedSize(1080, 1920).setExpressViewAcceptedSize(width,height).setAdCount(count).build();
		TTAdSdk.getAdManager().createAdNative(activity).loadExpressDrawFeedAd(slot, new NativeExpressLoadListener2(this, listener, ads, count, firstLoadTime));
		// loading the draw feed may change the system UI and window flags; restore them
		decorView.setSystemUiVisibility(systemUiVisibility);
		if (window.getAttributes().flags != windowFlags) {
			// A mask of -1 covers every flag bit, so the saved flags replace the current ones
			// entirely.
			window.setFlags(windowFlags, -1);
		}
	}

	@Override
	public void loadDrawEntry(final Activity activity, ConfigResponse.AdRequest adRequest, final DrawEntryListener listener) {
		// Draw entries are not offered: error -30002 is posted to the handler rather than reported
		// inline, so the listener runs after this method returns.
		handler.post(new Runnable() {
			@Override
			public void run() {
				listener.onError(-30002, StringDecoder.decode(""));
			}
		});
	}

	/**
	 * No draw, feed or content fragments are provided; each of these factories returns null.
	 */
	@Override
	public Fragment createDrawFragment(Activity activity, ConfigResponse.AdRequest adRequest, ContentPageListener listener) {
		return null;
	}

	@Override
	public Fragment createFeedFragment(ConfigResponse.AdRequest adRequest, FragmentFeedCallback listener) {
		return null;
	}

	@Override
	public Fragment createContentFragment(ConfigResponse.AdRequest adRequest, FragmentLoadCallback listener) {
		return null;
	}

	@Override
	public boolean isInitialized() {
		return false;
	}

	@Override
	public boolean isSupported() {
		return true;
	}
}
