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

    public Handler handler;

    @Override
    public boolean isSupported() {
        return false;
    }

    @Override
    public boolean isCacheEnabled() {
        return false;
    }

    @Override
    public void init(Context context, ConfigResponse.AppConfig appConfig, InitParams params, InitListener initListener) {
        this.handler = new Handler();
        MSAdConfig adConfig = new MSAdConfig.Builder()
                .appId(appConfig.getAppId())
                .isTest(false)
                .enableDebug(params.isDebug())
                .downloadConfirm(1)
                .showRewardCloseBtn(true)
                .build();
        AdSdk.init(context, adConfig);
        initListener.onSuccess();
    }

    @Override
    public void loadSplashAd(Activity activity, ConfigResponse.AdRequest request, boolean authorityRequired, ViewGroup container, View bgView, int maxTimeoutMillis, SplashAdListener2 listener) {
        new SplashAdLoader(activity, container, request.getPosId(), new SplashListener(this, listener, request), maxTimeoutMillis).loadAd();
    }

    @Override
    public void loadRewardVideoAd(Activity activity, ConfigResponse.AdRequest request, boolean authorityRequired, boolean[] resultHolder, String zNetBaseUrl, String orderId, RewardListener listener) {
        new RewardVideoLoader(activity, request.getPosId(), new RewardVideoListener(this, listener, request)).loadAd();
    }

    @Override
    public void loadBannerAd(Activity activity, ConfigResponse.AdRequest request, ViewGroup container, float width, float height, BannerListener listener) {
        BannerAdLoader[] loader = new BannerAdLoader[1];
        loader[0] = new BannerAdLoader(activity, request.getPosId(), new BannerLoadListener(this, listener, loader, container));
        loader[0].loadAd();
    }

    @Override
    public void loadPreRenderAd(Activity activity, ConfigResponse.AdRequest request, float width, int adCount, NativeExpressAdListener listener) {
        new PreRenderAdLoader(activity, request.getPosId(), adCount, new RecyclerListener(this, listener, activity), width, 320.0F).loadAd();
    }

    @Override
    public void loadInterstitialAd(Activity activity, ConfigResponse.AdRequest request, float screenWidth, InterstitialListener listener) {
        new InterstitialAdLoader(activity, request.getPosId(), new InterstitialLoadListener(this, listener)).loadAd();
    }

    @Override
    public void loadFullScreenVideoAd(Activity activity, ConfigResponse.AdRequest request, InterstitialListener listener) {
        new FullScreenVideoAdLoader(activity, request.getPosId(), new FullScreenListener(this, listener)).loadAd();
    }

    @Override
    public void reportErrorPosted(Activity activity, ConfigResponse.AdRequest request, int adType, AppOpenListener listener) {
        handler.post(new Runnable() {

            @Override
            public void run() {
                listener.onError(null, -80001, StringDecoder.decode(""));
            }
        });
    }

    @Override
    public void reportError(Activity activity, ConfigResponse.AdRequest request, IconListener listener) {
        handler.post(new Runnable() {

            @Override
            public void run() {
                listener.onError(-80001, StringDecoder.decode(""));
            }
        });
    }

    @Override
    public Fragment createFragment(Activity activity, ConfigResponse.AdRequest request, NativeFragmentListener listener) {
        return null;
    }

    @Override
    public Fragment createFragment(ConfigResponse.AdRequest request, DrawListener listener) {
        return null;
    }

    @Override
    public Fragment createFragment(ConfigResponse.AdRequest request, FeedListener listener) {
        return null;
    }
}
