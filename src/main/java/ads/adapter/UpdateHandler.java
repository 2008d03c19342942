/*
 * Serves splash, reward video, banner and native ads through the Mintegral SDK behind the
 * AdHandler interface. initSdk must run first: it initializes the SDK with the app id and key and
 * creates the Handler used for posted errors. Each load method builds a Mintegral object for the
 * request's app and unit ids, attaches a callback class that turns SDK events into listener calls
 * and wraps the ad in an item class, then starts the load. Interstitial, splash-3, draw video and
 * draw entry requests always fail asynchronously.
 */
package ads.adapter;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;

import com.mintegral.msdk.MIntegralSDK;
import com.mintegral.msdk.out.BannerSize;
import com.mintegral.msdk.out.MIntegralSDKFactory;
import com.mintegral.msdk.out.MTGBannerView;
import com.mintegral.msdk.out.MTGMultiStateEnum;
import com.mintegral.msdk.out.MTGNativeAdvancedHandler;
import com.mintegral.msdk.out.MTGRewardVideoHandler;
import com.mintegral.msdk.out.MTGSplashHandler;
import com.mintegral.msdk.out.MTGSplashShowListener;

import java.util.Map;

import ads.config.ConfigResponse.AdRequest;
import ads.config.ConfigResponse.AppConfig;
import app.ads.util.DensityUtils;
import app.ads.util.DigestUtil;
import ads.util.StringDecoder;

public class UpdateHandler implements AdHandler {

    public Handler handler;

    @Override
    public void initSdk(Context context, AppConfig appConfig, AdConfig adConfig, InitCallback callback) {
        MIntegralSDK integralSDK = MIntegralSDKFactory.getMIntegralSDK();

        Map<String, String> map = integralSDK.getMTGConfigurationMap(appConfig.getAppId(),
                appConfig.getAppKey());
        integralSDK.init(map, context);

        // new Handler() binds to the Looper of the calling thread, so later posted error callbacks
        // run on that thread; calling initSdk from a thread without a Looper throws.
        handler = new Handler();

        // Success is reported right after init is called, without waiting for any SDK-side
        // confirmation.
        callback.onSuccess();
    }

    @Override
    public boolean isSupported() {
        return false;
    }

    @Override
    public boolean isInitialized() {
        return false;
    }

    @Override
    public void showInterstitialAd(Activity activity, AdRequest request, boolean preloadOnly, ViewGroup adContainer, View skipView, int fetchDelay, SplashAdListener2 listener) {
        MTGSplashHandler splashHandler = new MTGSplashHandler(request.getAppId(), request.getUnitId());
        // Integer division drops the remainder: a fetchDelay of 3500 gives 3, and anything under
        // 1000 gives 0.
        splashHandler.setLoadTimeOut(fetchDelay / 1000);
        // The load callback receives the splash handler so the SplashAdItem it creates can later
        // call loadAndShow on the same instance.
        splashHandler.setSplashLoadListener(new SplashLoadCallback(this, listener, request, splashHandler));
        splashHandler.setSplashShowListener(new MTGSplashShowListener() {
            @Override
            public void onAdClicked() {
                listener.onAdClick();
            }

            @Override
            public void onDismiss(int i) {
                listener.onAdDismiss();
            }

            @Override
            public void onShowFailed(String s) {
                listener.onError(-70002, s);
            }

            @Override
            public void onAdTick(long l) {

            }

            @Override
            public void onShowSuccessed() {
                listener.onAdShow();
            }
        });
        // Only preloading happens here; the ad is displayed later when the listener calls
        // showWithContainer on the item it receives.
        splashHandler.preLoad();
    }

    @Override
    public Fragment createDrawFragment(Activity activity, AdRequest request, ContentPageListener pageListener) {
        return null;
    }

    @Override
    public void loadRewardAd2(Activity activity, AdRequest request, boolean vertical, boolean[] cancelFlag, String customData, String userId, RewardAdListener listener) {
        MTGRewardVideoHandler rewardVideoHandler = new MTGRewardVideoHandler(activity, request.getAppId(), request.getUnitId());
        // The cancel flag array is handed to the callback by reference, so changes the caller
        // makes to it are visible there.
        rewardVideoHandler.setRewardVideoListener(new RewardVideoCallback(this, cancelFlag, listener, request, rewardVideoHandler));
        rewardVideoHandler.load();
    }

    @Override
    public void loadBannerAd(Activity activity, AdRequest request, ViewGroup adContainer, float width, float height, BannerAdListener2 listener) {
        MTGBannerView bannerView = new MTGBannerView(activity);
        // Sizes arrive in dp and are converted to pixels for both the SDK banner size and the
        // layout params.
        int widthPx = DensityUtils.dpToPx(activity, width);
        int heightPx = DensityUtils.dpToPx(activity, height);

        bannerView.init(new BannerSize(5, widthPx, heightPx), request.getAppId(),
                request.getUnitId());
        bannerView.setAllowShowCloseBtn(true);
        bannerView.setBannerAdListener(new BannerCallback(this, listener, bannerView, activity, adContainer));

        // The banner view is placed in the container before load starts, replacing whatever the
        // container held.
        adContainer.removeAllViews();
        adContainer.addView(bannerView, new ViewGroup.LayoutParams(widthPx, heightPx));

        bannerView.load();


    }

    @Override
    public Fragment createFeedFragment(AdRequest request, FragmentFeedCallback callback) {
        return null;
    }

    @Override
    public Fragment createContentFragment(AdRequest request, FragmentLoadCallback callback) {
        return null;
    }

    @Override
    public void loadNativeExpressAd2(Activity activity, AdRequest request, float width, int expectCount, NativeExpressAdListener listener) {
        MTGNativeAdvancedHandler nativeAdvancedHandler = new MTGNativeAdvancedHandler(activity, request.getAppId(),
                request.getUnitId());
        int widthPx = DensityUtils.dpToPx(activity, width);
        // Height keeps a 32:25 width-to-height ratio with integer math: 320 px wide gives 250 px,
        // and 321 px also gives 250 because 8025 / 32 truncates.
        int heightPx = widthPx * 25 / 32;
        nativeAdvancedHandler.setNativeViewSize(widthPx, heightPx);
        nativeAdvancedHandler.setCloseButtonState(MTGMultiStateEnum.positive);
        nativeAdvancedHandler.setPlayMuteState(1);
        // A random id is generated per request; NativeCallback reports it with show, click and
        // close events and NativeAdItem returns it from getId.
        String id = DigestUtil.createRandomId();
        nativeAdvancedHandler.setAdListener(new NativeCallback(this, id, nativeAdvancedHandler, listener));
        nativeAdvancedHandler.load();
    }

    @Override
    public void loadInterstitialAd(Activity activity, AdRequest request, float imageWidth, final AdListener listener) {
        // The error is posted rather than called directly, so the listener hears about it after
        // this method returns; handler stays null until initSdk runs.
        handler.post(new Runnable() {
            @Override
            public void run() {
                listener.onError(-70000, StringDecoder.decode(""));
            }
        });
    }

    @Override
    public void loadSplashAd3(Activity context, AdRequest request, final AdListener listener) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                listener.onError(-70000, StringDecoder.decode(""));
            }
        });
    }

    @Override
    public void loadDrawVideoAd(Activity activity, AdRequest request, int expectCount, final DrawAdListener listener) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                listener.onError(null, -70000, StringDecoder.decode(""));
            }
        });
    }

    @Override
    public void loadDrawEntry(Activity activity, AdRequest request, final DrawEntryListener listener) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                listener.onError(-70000, StringDecoder.decode(""));
            }
        });
    }
}
