/*
 * An AdHandler backed by the YmConfig novel SDK in which only reward ads load. initSdk checks that
 * a class named by a decoded string is present, then initializes the SDK with the app id, sets the
 * title bar colors and creates a Handler. Each other load method posts its error through that
 * Handler, so initSdk must have succeeded before any of them is called. Because the errors are
 * posted, listeners receive them on a later turn of the looper, not during the load call. The
 * Fragment factories return null, and showInterstitialAd does nothing.
 */
package ads.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;

import com.iBookStar.YmScene;
import com.iBookStar.views.YmConfig;

import ads.config.ConfigResponse.AdRequest;
import ads.config.ConfigResponse.AppConfig;
import app.ads.util.ReflectUtils;
import ads.util.StringDecoder;

public class ExitHandler implements AdHandler {
    /**
     * Assigned only in initSdk's success branch, so it is null before initSdk runs or after the
     * class check fails.
     */
    public Handler mainHandler;

    @Override
    public void initSdk(Context context, AppConfig appConfig, final AdConfig adConfig, InitCallback callback) {
        // A failed check is reported synchronously through onFailure, unlike the posted errors of
        // the load methods below.
        if (ReflectUtils.isClassPresent(StringDecoder.decode(""))) {
            YmConfig.initNovel(context, appConfig.getAppId());
            YmConfig.setTitleBarColors(Color.WHITE, Color.BLACK);
            // new Handler() binds to the calling thread's Looper, so initSdk must run on a thread
            // that has one, usually the main thread.
            mainHandler = new Handler();
            /* 初始化成功 */
            callback.onSuccess();
        } else {
            callback.onFailure("");
        }
    }

    @Override
    public void loadRewardAd2(Activity activity, AdRequest adRequest, boolean orientationVertical, boolean[] isCancelled, String customData, String userId, RewardAdListener listener) {
        final String posId = adRequest.getUnitId();
        final YmScene scene = new YmScene.Builder().setPosId(posId).build();
        // The result arrives in NovelRewardLoadListener, which keeps the isCancelled array and the
        // activity to decide whether the ad is still delivered.
        YmConfig.getLoadManager().loadRewardAd(scene, new NovelRewardLoadListener(this, listener, isCancelled, activity, adRequest));
    }

    /* 不支持, 返回错误 */
    @Override
    public void loadBannerAd(Activity activity, AdRequest adRequest, ViewGroup container, float expressWidth, float expressHeight, BannerAdListener2 listener) {
        // Posting defers the error, so the listener is never called back from inside loadBannerAd
        // itself.
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                listener.onError(-60000, StringDecoder.decode(""));
            }
        });
    }

    @Override
    public Fragment createContentFragment(AdRequest adRequest, FragmentLoadCallback callback) {
        return null;
    }

    /* 不支持, 返回错误 */
    @Override
    public void loadNativeExpressAd2(Activity activity, AdRequest adRequest, float expressWidth, int count, NativeExpressAdListener listener) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                // The null first argument is the ad id, since no ad was created.
                listener.onError(null, -60000, StringDecoder.decode(""));
            }
        });
    }

    /* 不支持, 返回错误 */
    @Override
    public void loadInterstitialAd(Activity activity, AdRequest adRequest, float expressWidth, AdListener listener) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                listener.onError(-60000, StringDecoder.decode(""));
            }
        });
    }

    /* 不支持, 返回错误 */
    @Override
    public void loadSplashAd3(Activity activity, AdRequest adRequest, AdListener listener) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                listener.onError(-60000, StringDecoder.decode(""));
            }
        });
    }

    @Override
    public void loadDrawVideoAd(Activity activity, AdRequest adRequest, int count, DrawAdListener listener) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                // The ad id is null here as well, because the load never produces an ad.
                listener.onError(null, -60000, StringDecoder.decode(""));
            }
        });
    }

    @Override
    public void loadDrawEntry(Activity activity, AdRequest adRequest, DrawEntryListener listener) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                listener.onError(-60000, StringDecoder.decode(""));
            }
        });
    }

    @Override
    public Fragment createDrawFragment(Activity activity, AdRequest adRequest, ContentPageListener listener) {return null;}

    @Override
    public Fragment createFeedFragment(AdRequest adRequest, FragmentFeedCallback callback) {
        return null;
    }

    @Override
    public boolean isInitialized() {
        return false;
    }

    @Override
    public boolean isSupported() {
        return false;
    }

    /**
     * No listener method is called, so a caller waiting on this channel for an interstitial never
     * hears back.
     */
    @Override
    public void showInterstitialAd(Activity activity, AdRequest adRequest, boolean preloadOnly, ViewGroup container, View skipView, int skipTime, SplashAdListener2 listener) { }
}
