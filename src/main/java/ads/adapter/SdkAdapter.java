/*
 * Implements AdHandler on one ad SDK. Each ad format maps to an SDK loader built from the
 * request's unit id and a format-specific listener that reports back to the caller's listener.
 * initSdk must run first: it creates the Handler the draw methods post through, starts the SDK and
 * reports success at once. Splash requests arrive through showInterstitialAd, full-screen video
 * through loadSplashAd3, and feed items through a pre-render loader. Draw requests are answered
 * asynchronously with error -80001, and the fragment factories return null.
 */
package ads.adapter;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;

import com.meishu.sdk.core.AdSdk;
import com.meishu.sdk.core.MSAdConfig;
import com.meishu.sdk.core.ad.banner.BannerAdLoader;
import com.meishu.sdk.core.ad.fullscreenvideo.FullScreenVideoAdLoader;
import com.meishu.sdk.core.ad.interstitial.InterstitialAdLoader;
import com.meishu.sdk.core.ad.prerender.PreRenderAdLoader;
import com.meishu.sdk.core.ad.reward.RewardVideoLoader;
import com.meishu.sdk.core.ad.splash.SplashAdLoader;

import ads.config.ConfigResponse;
import ads.util.StringDecoder;

public class SdkAdapter implements AdHandler {

    /**
     * Set in initSdk; both draw methods post their errors through it, so initSdk must have run
     * before either is called.
     */
    public Handler handler;

    @Override
    public boolean isSupported() {
        return false;
    }

    @Override
    public boolean isInitialized() {
        return false;
    }

    @Override
    public void initSdk(Context context, ConfigResponse.AppConfig appConfig, AdConfig params, InitCallback initListener) {
        // new Handler() binds to the current thread's Looper, so initSdk must be called on a
        // thread that has one.
        this.handler = new Handler();
        MSAdConfig adConfig = new MSAdConfig.Builder()
                .appId(appConfig.getAppId())
                .isTest(false)
                .enableDebug(params.isDebug())
                .downloadConfirm(1)
                .showRewardCloseBtn(true)
                .build();
        AdSdk.init(context, adConfig);
        // Success is reported right after init returns, without waiting for any SDK callback.
        initListener.onSuccess();
    }

    @Override
    public void showInterstitialAd(Activity activity, ConfigResponse.AdRequest request, boolean preloadOnly, ViewGroup container, View skipView, int maxTimeoutMillis, SplashAdListener2 listener) {
        // The splash loader gets the container to show into and the caller's timeout.
        new SplashAdLoader(activity, container, request.getUnitId(), new SplashListener(this, listener, request), maxTimeoutMillis).loadAd();
    }

    @Override
    public void loadRewardAd2(Activity activity, ConfigResponse.AdRequest request, boolean vertical, boolean[] isCancelled, String customData, String userId, RewardAdListener listener) {
        // The request travels into the listener so the resulting handle can report its priority.
        new RewardVideoLoader(activity, request.getUnitId(), new RewardVideoListener(this, listener, request)).loadAd();
    }

    @Override
    public void loadBannerAd(Activity activity, ConfigResponse.AdRequest request, ViewGroup container, float width, float height, BannerAdListener2 listener) {
        // The one-slot array lets the listener be built before the loader exists while still
        // reaching the loader later for BannerResult.destroy.
        BannerAdLoader[] loader = new BannerAdLoader[1];
        loader[0] = new BannerAdLoader(activity, request.getUnitId(), new BannerLoadListener(this, listener, loader, container));
        loader[0].loadAd();
    }

    @Override
    public void loadNativeExpressAd2(Activity activity, ConfigResponse.AdRequest request, float width, int adCount, NativeExpressAdListener listener) {
        // Items are pre-rendered at the caller's width and a fixed height of 320.
        new PreRenderAdLoader(activity, request.getUnitId(), adCount, new RecyclerListener(this, listener, activity), width, 320.0F).loadAd();
    }

    @Override
    public void loadInterstitialAd(Activity activity, ConfigResponse.AdRequest request, float width, AdListener listener) {
        new InterstitialAdLoader(activity, request.getUnitId(), new InterstitialLoadListener(this, listener)).loadAd();
    }

    @Override
    public void loadSplashAd3(Activity activity, ConfigResponse.AdRequest request, AdListener listener) {
        new FullScreenVideoAdLoader(activity, request.getUnitId(), new FullScreenListener(this, listener)).loadAd();
    }

    @Override
    public void loadDrawVideoAd(Activity activity, ConfigResponse.AdRequest request, int count, DrawAdListener listener) {
        // Posting delivers the error after this call returns, not inside it.
        handler.post(new Runnable() {

            @Override
            public void run() {
                listener.onError(null, -80001, StringDecoder.decode(""));
            }
        });
    }

    @Override
    public void loadDrawEntry(Activity activity, ConfigResponse.AdRequest request, DrawEntryListener listener) {
        handler.post(new Runnable() {

            @Override
            public void run() {
                listener.onError(-80001, StringDecoder.decode(""));
            }
        });
    }

    @Override
    public Fragment createDrawFragment(Activity activity, ConfigResponse.AdRequest request, ContentPageListener listener) {
        return null;
    }

    @Override
    public Fragment createFeedFragment(ConfigResponse.AdRequest request, FragmentFeedCallback listener) {
        return null;
    }

    @Override
    public Fragment createContentFragment(ConfigResponse.AdRequest request, FragmentLoadCallback listener) {
        return null;
    }
}
