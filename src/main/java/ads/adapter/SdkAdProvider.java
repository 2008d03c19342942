/*
 * Implements the ad handler on top of a shared ad loader. initSdk must run first: it creates the
 * handler and initializes the loader with the SDK's app id, the config's app key and the extra
 * params. Each load method checks its arguments, then asks the loader for one ad kind with fixed
 * request sizes and a callback suited to that kind, and the callback reports to the app's
 * listener. The draw video, draw entry and third splash calls always fail asynchronously through
 * the handler, and the fragment factories return null.
 */
package ads.adapter;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;

import com.mob.adsdk.AdSdk;

import ads.util.StringDecoder;

import ads.config.ConfigResponse;
import app.loader.AdLoader;

import java.util.ArrayList;
import java.util.List;

public class SdkAdProvider implements AdHandler {

    /**
     * Created in initSdk; the always-failing load methods post to it, so calling them before
     * initialization throws a NullPointerException.
     */
    public Handler handler;
    @Override
    public boolean isSupported() {
        // Both checks return false whether or not initSdk has run.
        return false;
    }

    @Override
    public boolean isInitialized() {
        return false;
    }

    @Override
    public void initSdk(Context context, ConfigResponse.AppConfig appConfig, AdConfig params, InitCallback listener) {
        // A no-argument Handler binds to the calling thread's looper, so initSdk needs a looper
        // thread such as the main thread.
        handler = new Handler();
        String appKey = appConfig.getAppId();
        // Any exception during initialization becomes onFailure with its message, and onSuccess is
        // skipped.
        try {
            AdLoader.getInstance().init(context, AdSdk.getInstance().getConfig().getWxAppId(), appKey, params.getExtra());
        } catch (Exception e) {
            e.printStackTrace();
            listener.onFailure(e.getMessage());
            return;
        }
        listener.onSuccess();
    }

    @Override
    public void showInterstitialAd(final Activity context, final ConfigResponse.AdRequest request, boolean preloadOnly,
                             ViewGroup container, View skipContainer, final int
                                     fetchDelay, final SplashAdListener2 listener) {
        // A missing activity or container is rejected before any load. preloadOnly and fetchDelay
        // are not used.
        if (context == null || container == null) {
            listener.onError(-80000, StringDecoder.decode(""));
            return;
        }
        // Uses the splash callback, which keeps skipContainer for the shown view, and asks for one
        // ad at a fixed 600 by 600.
        AdLoader.getInstance().loadAd(context, request.getUnitId(), 202, 600, 600, 1, new SplashAdCallback(this, listener, request, skipContainer));
    }

    @Override
    public void loadRewardAd2(Activity context, ConfigResponse
            .AdRequest adRequest, boolean
                                          vertical, boolean[] isCancelled, String customData, String
                                          userId, RewardAdListener listener) {
        if (context == null) {
            listener.onError(-80000, StringDecoder.decode(""));
            return;
        }
        // vertical, isCancelled, customData and userId are not passed on, and this callback path
        // has no cancel flag.
        AdLoader.getInstance().loadAd(context, adRequest.getUnitId(), 205, 720, 1280, 1, new RewardVideoCallback(this, listener, adRequest));
    }

    @Override
    public void loadBannerAd(final Activity context, final ConfigResponse.AdRequest request, ViewGroup
            container, final float
                                     width, final float height, final BannerAdListener2 listener) {
        // Zero or negative sizes are rejected before loading.
        if (context == null || container == null || width <= 0 || height <= 0) {
            listener.onError(-80000, StringDecoder.decode(""));
            return;
        }
        // Sizes are truncated to int for the request, e.g. 320.7 becomes 320, while the callback
        // keeps the float dp values for layout.
        AdLoader.getInstance().loadAd(context, request.getUnitId(), 201, (int) width, (int) height, 1, new BannerCallback(this, listener, context, container, width, height));
    }

    @Override
    public void loadNativeExpressAd2(final Activity context, final ConfigResponse.AdRequest request, float width, int count, final NativeExpressAdListener listener) {
        // A count of zero passes this check, so the load starts with an empty list.
        if (context == null || width <= 0 || count < 0) {
            listener.onError(null, -80000, StringDecoder.decode(""));
            return;
        }
        // The capacity is only a hint: the list starts empty, and the callback appends one wrapper
        // on each successful load.
        final List<AdSdk.NativeExpressAd> list = new ArrayList<>(count);
        // The height is fixed at 600, while the width is truncated from the float.
        AdLoader.getInstance().loadAd(context, request.getUnitId(), 207, (int) width, 600, count, new NativeExpressCallback(this, listener, context, width, list));
    }

    @Override
    public void loadInterstitialAd(final Activity context, final ConfigResponse.AdRequest request, float
            width, final AdListener listener) {
        if (context == null) {
            listener.onError(-80000, "");
            return;
        }
        // The width is used for both dimensions, so the request is square.
        AdLoader.getInstance().loadAd(context, request.getUnitId(), 203, (int) width, (int) width, 1, new InterstitialCallback(this, listener, context));
    }

    /**
     * post Failure
     *
     * @param context
     * @param request
     * @param count
     * @param listener
     */
    @Override
    public void loadDrawVideoAd(final Activity context, final ConfigResponse
            .AdRequest request, final int count, final DrawAdListener listener) {
        // The failure is posted rather than called directly, so the listener hears of it after
        // this method returns.
        handler.post(new Runnable() {
            @Override
            public void run() {
                listener.onError(null, -60000, StringDecoder.decode(""));
            }
        });
    }

    /**
     * 图标广告失败
     *
     * @param context
     * @param request
     * @param listener
     */
    @Override
    public void loadDrawEntry(final Activity context, final ConfigResponse.AdRequest request, final DrawEntryListener listener) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                listener.onError(-60000, StringDecoder.decode(""));
            }
        });
    }

    /**
     * create Fragment
     *
     * @param context
     * @param request
     * @param listener
     * @return
     */
    @Override
    public Fragment createDrawFragment(Activity context, ConfigResponse.AdRequest request, ContentPageListener listener) {
        // No fragment of this kind is offered, so callers get null; the two factories below behave
        // the same.
        return null;
    }

    @Override
    public Fragment createFeedFragment(ConfigResponse.AdRequest request, FragmentFeedCallback drawListener) {
        return null;
    }

    @Override
    public Fragment createContentFragment(ConfigResponse.AdRequest request, FragmentLoadCallback feedListener) {
        return null;
    }

    @Override
    public void loadSplashAd3(Activity context, final ConfigResponse.AdRequest request, final AdListener listener) {
        // Always fails asynchronously, like the draw loaders.
        handler.post(new Runnable() {
            @Override
            public void run() {
                listener.onError(-60000, StringDecoder.decode(""));
            }
        });
    }
}
