package ads.adapter;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;

import com.mob.adsdk.AdSdk;

import app.util.StringDecoder;

import app.model.ConfigResponse;
import app.loader.AdLoader;

import java.util.ArrayList;
import java.util.List;

public class SdkAdProvider implements AdNetwork {

    public Handler handler;
    @Override
    public boolean isSupported() {
        return false;
    }

    @Override
    public boolean isReady() {
        return false;
    }

    @Override
    public void initSdk(Context context, ConfigResponse.AppConfig appConfig, InitParams params, InitListener listener) {
        handler = new Handler();
        String appKey = appConfig.getAppId();
        try {
            AdLoader.getInstance().init(context, AdSdk.getInstance().getConfig().getWxAppId(), appKey, params.getExtra());
        } catch (Exception e) {
            e.printStackTrace();
            listener.onInitFailed(e.getMessage());
        }
        listener.onSuccess();
    }

    @Override
    public void loadSplashAd(final Activity context, final ConfigResponse.AdRequest request, boolean accelerate,
                             ViewGroup container, View skipContainer, final int
                                     fetchDelay, final SplashListener listener) {
        if (context == null || container == null) {
            listener.onError(-80000, StringDecoder.decode(""));
            return;
        }
        AdLoader.getInstance().loadAd(context, request.getPlacementId(), 202, 600, 600, 1, new SplashAdCallback(this, listener, request, skipContainer));
    }

    @Override
    public void loadRewardVideoAd(Activity context, ConfigResponse
            .AdRequest adRequest, boolean
                                          fullScreen, boolean[] pageFlag, String userId, String
                                          extra, RewardListener listener) {
        if (context == null) {
            listener.onError(-80000, StringDecoder.decode(""));
            return;
        }
        AdLoader.getInstance().loadAd(context, adRequest.getPlacementId(), 205, 720, 1280, 1, new RewardVideoCallback(this, listener, adRequest));
    }

    @Override
    public void loadBannerAd(final Activity context, final ConfigResponse.AdRequest request, ViewGroup
            container, final float
                                     width, final float height, final BannerListener listener) {
        if (context == null || container == null || width <= 0 || height <= 0) {
            listener.onError(-80000, StringDecoder.decode(""));
            return;
        }
        AdLoader.getInstance().loadAd(context, request.getPlacementId(), 201, (int) width, (int) height, 1, new BannerCallback(this, listener, context, container, width, height));
    }

    @Override
    public void loadNativeExpressAd(final Activity context, final ConfigResponse.AdRequest request, float width, int height, final NativeListener listener) {
        if (context == null || width <= 0 || height < 0) {
            listener.onError(null, -80000, StringDecoder.decode(""));
            return;
        }
        final List<AdSdk.NativeExpressAd> list = new ArrayList<>(height);
        AdLoader.getInstance().loadAd(context, request.getPlacementId(), 207, (int) width, 600, height, new NativeExpressCallback(this, listener, context, width, list));
    }

    @Override
    public void loadInterstitialAd(final Activity context, final ConfigResponse.AdRequest request, float
            adSize, final InterstitialListener listener) {
        if (context == null) {
            listener.onError(-80000, "");
            return;
        }
        AdLoader.getInstance().loadAd(context, request.getPlacementId(), 203, (int) adSize, (int) adSize, 1, new InterstitialCallback(this, listener, context));
    }

    /**
     * post Failure
     *
     * @param context
     * @param request
     * @param errorCode
     * @param listener
     */
    @Override
    public void postFailure(final Activity context, final ConfigResponse
            .AdRequest request, final int errorCode, final AppOpenListener listener) {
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
    public void postEntryError(final Activity context, final ConfigResponse.AdRequest request, final IconListener listener) {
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
    public Fragment createFragment(Activity context, ConfigResponse.AdRequest request, NativeFragmentListener listener) {
        return null;
    }

    @Override
    public Fragment createFragment(ConfigResponse.AdRequest request, DrawListener drawListener) {
        return null;
    }

    @Override
    public Fragment createFragment(ConfigResponse.AdRequest request, FeedListener feedListener) {
        return null;
    }

    @Override
    public void postInterstitialError(Activity context, final ConfigResponse.AdRequest request, final InterstitialListener listener) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                listener.onError(-60000, StringDecoder.decode(""));
            }
        });
    }
}
