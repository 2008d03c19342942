/*
 * Serves as the load callback for two splash paths. The Tanx path is built by RouteHandler and
 * sets routeHandler, loader and bidding. The TT path is built with a PayHandler and sets activity
 * and view, leaving loader and routeHandler null. Tanx failures use codes -91000, -91002 and
 * -91003, while TT failures pass the SDK's code through, or -30000 on timeout. On both paths a
 * ready ad is wrapped and handed to onInterstitialReady for showing later.
 */
package ads.adapter;

import android.app.Activity;
import android.view.View;

import com.alimm.tanx.core.request.TanxError;
import com.alimm.tanx.ui.ad.loader.ITanxAdLoader;
import com.alimm.tanx.ui.splash.ITanxSplashExpressAd;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTSplashAd;

import ads.config.ConfigResponse;

import app.ads.util.ActivityUtils;
import ads.util.StringDecoder;

import java.util.List;

public class SplashLoadListener implements ITanxAdLoader.OnAdLoadListener<ITanxSplashExpressAd>, TTAdNative.SplashAdListener {
   public final boolean bidding;
   public final AdHandler.SplashAdListener2 listener;
   public final ITanxAdLoader loader;
   public final RouteHandler routeHandler;
   public final ConfigResponse.AdRequest request;
	/**
	 * Both constructors store the same request object in request and adRequest.
	 */
	public final ConfigResponse.AdRequest adRequest;
	public final View view;

	public final Activity activity;

   public SplashLoadListener(RouteHandler routeHandler, AdHandler.SplashAdListener2 listener, boolean bidding, ConfigResponse.AdRequest request, ITanxAdLoader loader) {
      this.routeHandler = routeHandler;
      this.listener = listener;
      this.bidding = bidding;
      this.request = request;
      this.loader = loader;
      this.adRequest = request;
      this.view = null;
      this.activity = null;
   }

	/**
	 * Leaves bidding false and routeHandler null, so Tanx load callbacks must not reach an
	 * instance built this way: onLoaded calls routeHandler when bidding is off.
	 */
	public SplashLoadListener(PayHandler outer, AdHandler.SplashAdListener2 listener, Activity activity, ConfigResponse.AdRequest adRequest, View view) {
		this.listener = listener;
		this.activity = activity;
		this.adRequest = adRequest;
		this.view = view;
		this.request = adRequest;
		this.bidding = false;
		this.loader = null;
		this.routeHandler = null;
	}

   public void onError(TanxError error) {
      this.listener.onError(-91003, error.getMessage());
   }

   public void onLoaded(List<ITanxSplashExpressAd> ads) {
      if (ads != null && !ads.isEmpty()) {
         ITanxSplashExpressAd splashAd = ads.get(0);
         // With bidding the listener is bound once the bidding result arrives
         if (!this.bidding) {
            this.routeHandler.setSplashListener(splashAd, this.listener);
         }

         // Every loaded ad is kept so that bidding can submit them all, but only the first is
         // shown.
         this.listener.onInterstitialReady(new SplashBiddingInfo(this, splashAd, ads));
      } else {
         this.listener.onError(-91000, StringDecoder.decode(""));
      }

   }

   public void onTimeOut() {
      this.listener.onError(-91002, StringDecoder.decode(""));
   }

	// 加载广告, 出错回调
	@Override
	public void onError(int code, String message) {
		listener.onError(code, message);
	}

	// 加载成功, 有广告数据回调
	@Override
	public void onSplashAdLoad(TTSplashAd ad) {
		// A null ad returns here, and an invalid activity returns below; in both cases the
		// listener gets no callback.
		if (ad == null) {
			return;
		}
		if (!ActivityUtils.isActivityValid(activity)) {
			return;
		}
		// The interaction listener is installed before the wrapped ad is handed to the app
		// listener.
		ad.setSplashInteractionListener(new SplashInteractionListener2(this));
		listener.onInterstitialReady(new SplashAdWrapper(this, ad));
	}

	@Override
	public void onTimeout() {
		listener.onError(-30000, StringDecoder.decode(""));
	}
}
