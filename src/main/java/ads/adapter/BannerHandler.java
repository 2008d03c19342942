/*
 * Adapts the mobads SDK to the AdHandler interface. initSdk configures the SDK and creates
 * mainHandler. Each load or show method builds an SDK ad object whose listener (BdSplashListener,
 * RewardVideoListener2, BdBannerListener, FeedAdLoader or an inline ExpressInterstitialListener)
 * turns SDK callbacks into calls on the caller's listener. loadSplashAd3, loadDrawVideoAd and
 * loadDrawEntry only post an error with code -40004 through mainHandler, so initSdk must run
 * before them or mainHandler is still null. The fragment factories return null.
 */
package ads.adapter;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;

import com.baidu.mobads.sdk.api.AdView;
import com.baidu.mobads.sdk.api.BDAdConfig;
import com.baidu.mobads.sdk.api.BDDialogParams;
import com.baidu.mobads.sdk.api.BaiduNativeManager;
import com.baidu.mobads.sdk.api.ExpressInterstitialAd;
import com.baidu.mobads.sdk.api.ExpressInterstitialListener;
import com.baidu.mobads.sdk.api.MobadsPermissionSettings;
import com.baidu.mobads.sdk.api.RequestParameters;
import com.baidu.mobads.sdk.api.RewardVideoAd;

import ads.config.ConfigResponse.AdRequest;
import ads.config.ConfigResponse.AppConfig;
import ads.util.StringDecoder;

public class BannerHandler implements AdHandler {

    /**
     * Created in initSdk. new Handler() binds to the Looper of the thread that calls initSdk, so
     * the deferred error callbacks below run on that thread.
     */
    public Handler mainHandler;

    @Override
    public boolean isInitialized() {
        return false;
    }

    @Override
    public boolean isSupported() {
        return false;
    }

    @Override
    public void initSdk(Context context, AppConfig appConfig, AdConfig initParams, InitCallback listener) {
        // Builds the SDK config from the app id in appConfig, with the download dialog type and
        // animation style both set to 0, and init() then starts the SDK.
        BDAdConfig config = new BDAdConfig.Builder()
                .setAppsid(appConfig.getAppId())
                .setDialogParams(new BDDialogParams.Builder()
                        .setDlDialogType(0)
                        .setDlDialogAnimStyle(0)
                        .build())
                .build(context);
        config.init();

        // These are static, process-wide SDK flags for device id, location, storage and app list,
        // set once during init before any ad request.
        MobadsPermissionSettings.setPermissionReadDeviceID(true);
        MobadsPermissionSettings.setPermissionLocation(true);
        MobadsPermissionSettings.setPermissionStorage(true);
        MobadsPermissionSettings.setPermissionAppList(true);

        mainHandler = new Handler();

        // Success is reported right away; nothing returned by config.init() is inspected.
        listener.onSuccess();
    }

    @Override
    public void showInterstitialAd(final Activity activity, final AdRequest adRequest, boolean preloadOnly, ViewGroup container, View skipView, int timeout, SplashAdListener2 listener) {
        // The AdRequest unit id is the SDK placement id, and the timeout is passed to the SDK as a
        // string extra.
        final String posId = adRequest.getUnitId();
        RequestParameters.Builder builder = new RequestParameters.Builder();
        builder.addExtra("timeout", String.valueOf(timeout));
        builder.addExtra("displayDownloadInfo", "true");
        builder.addExtra("use_dialog_frame", "true");

        // One-slot array so the listener can hold a reference before the SplashAd exists; the slot
        // is filled on the next line, after construction.
        final com.baidu.mobads.sdk.api.SplashAd[] bdSplashAd = {null};

        bdSplashAd[0] = new com.baidu.mobads.sdk.api.SplashAd(activity, posId, builder.build(), new BdSplashListener(this, listener, adRequest, bdSplashAd));
        // Loads and renders straight into container in one call. BdSplashListener reports
        // onInterstitialReady when onADLoaded fires.
        bdSplashAd[0].loadAndShow(container);
    }

    @Override
    public void loadRewardAd2(Activity activity, AdRequest adRequest, boolean vertical, final boolean[] cancelled, String customData, final String userId, RewardAdListener listener) {
        // Same one-slot pattern: RewardAdInfo later calls show() on bdAdRef[0], so the slot must
        // be set before any callback can hand out a RewardAdInfo. cancelled is shared with the
        // caller, and a true cancelled[0] at load time suppresses the ready event.
        RewardVideoAd[] bdAdRef = new RewardVideoAd[]{null};
        bdAdRef[0] = new RewardVideoAd(activity, adRequest.getUnitId(), new RewardVideoListener2(this, listener, cancelled, adRequest, bdAdRef));
        bdAdRef[0].load();
    }

    @Override
    public void loadBannerAd(Activity activity, AdRequest adRequest, ViewGroup container, float width, float height, BannerAdListener2 listener) {
        // The AdView goes into container at once, after its old children are cleared.
        // BdBannerListener reports readiness, and BannerAdView.destroy later removes it.
        AdView bdAdView = new AdView(activity, adRequest.getUnitId());
        bdAdView.setListener(new BdBannerListener(this, listener, activity, container, bdAdView));
        container.removeAllViews();
        container.addView(bdAdView);
    }

    @Override
    public void loadNativeExpressAd2(Activity activity, AdRequest adRequest, float viewWidth, int adCount, NativeExpressAdListener listener) {
        // Feed ads are requested with default RequestParameters. FeedAdLoader caps the results at
        // adCount and wraps each one as a FeedNativeAd.
        BaiduNativeManager baiduNativeManager = new BaiduNativeManager(activity, adRequest.getUnitId());
        RequestParameters requestParameters = new RequestParameters.Builder().build();
        baiduNativeManager.loadFeedAd(requestParameters, new FeedAdLoader(this, listener, adCount, activity));
    }

    @Override
    public void loadInterstitialAd(Activity activity, AdRequest adRequest, float width, final AdListener listener) {
        // For the express interstitial, load and show are one step for the caller: onADLoaded
        // reports onAdLoad and then shows the ad on the same activity. onNoAd and onAdFailed both
        // become onError with the SDK's code and text; an exposure failure becomes -40006 with an
        // empty message.
        ExpressInterstitialAd expressAd = new ExpressInterstitialAd(activity, adRequest.getUnitId());
        expressAd.setLoadListener(new ExpressInterstitialListener() {
            // Cache, video-download and landing-page events are received but not forwarded.
            @Override
            public void onAdCacheSuccess() {

            }

            @Override
            public void onAdCacheFailed() {

            }

            @Override
            public void onADLoaded() {
                listener.onAdLoad();
                expressAd.show(activity);
            }

            @Override
            public void onNoAd(int code, String msg) {
                listener.onError(code, msg);
            }

            @Override
            public void onVideoDownloadFailed() {

            }

            @Override
            public void onVideoDownloadSuccess() {

            }

            @Override
            public void onADExposureFailed() {
                listener.onError(-40006, "");
            }

            @Override
            public void onLpClosed() {

            }

            @Override
            public void onAdClick() {
                listener.onAdClick();
            }

            @Override
            public void onAdClose() {
                listener.onAdClose();
            }

            @Override
            public void onAdFailed(int code, String msg) {
                listener.onError(code, msg);
            }

            @Override
            public void onADExposed() {
                listener.onAdShow();
            }
        });
        expressAd.load();
    }

    @Override
    public void loadSplashAd3(Activity activity, AdRequest adRequest, final AdListener listener) {
        // The error is posted rather than called directly, so it reaches the listener after this
        // method has returned.
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                listener.onError(-40004, StringDecoder.decode(""));
            }
        });
    }

    @Override
    public void loadDrawVideoAd(Activity activity, AdRequest adRequest, int count, final DrawAdListener listener) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                listener.onError(null, -40004, StringDecoder.decode(""));
            }
        });
    }

    @Override
    public void loadDrawEntry(final Activity activity, AdRequest adRequest, final DrawEntryListener listener) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                listener.onError(-40004, StringDecoder.decode(""));
            }
        });
    }

    /**
     * Returns null, as do the other two fragment factories.
     */
    @Override
    public Fragment createDrawFragment(Activity activity, AdRequest adRequest, ContentPageListener listener) {
        return null;
    }

    @Override
    public Fragment createFeedFragment(AdRequest adRequest, FragmentFeedCallback callback) {
        return null;
    }

    @Override
    public Fragment createContentFragment(AdRequest adRequest, FragmentLoadCallback callback) {
        return null;
    }

}
