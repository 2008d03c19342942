package ads.adapter;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;

import ads.config.ConfigResponse;
import ads.util.StringDecoder;

import mobi.oneway.export.Ad.OWRewardedAd;
import mobi.oneway.export.Ad.OWSplashAd;
import mobi.oneway.export.Ad.OnewaySdk;

public class OnewayAdapter implements AdNetwork {

    public Handler mainHandler;

    @Override
    public void initialize(Context context,
                           ConfigResponse.AppConfig appConfig,
                           InitParams initParams,
                           InitListener listener) {

        this.mainHandler = new Handler(Looper.getMainLooper());

        OnewaySdk.configure(context, appConfig.getAppId());

        listener.onSuccess();
    }

    @Override
    public boolean isBidSupported() {
        return false;
    }

    @Override
    public boolean isSplashSupported() {
        return false;
    }

    @Override
    public void loadSplashAd(final Activity activity,
                             final ConfigResponse.AdRequest adRequest,
                             boolean isPortrait,
                             ViewGroup tileAdContainer,
                             View titleView,
                             final int timeout,
                             final SplashListener listener) {
        final OWSplashAd[] ads = new OWSplashAd[] { null };
        ads[0] = new OWSplashAd(activity,
                adRequest.getPlacementId(),
                new OnewaySplashListener(this, listener, adRequest, ads),
                timeout);

        ads[0].loadSplashAd();
    }

    @Override
    public void loadRewardVideoAd(Activity activity,
                                  ConfigResponse.AdRequest adRequest,
                                  boolean isPortrait,
                                  boolean[] readyFlags,
                                  String userToken,
                                  String userId,
                                  RewardListener listener) {

        final OWRewardedAd[] ads = new OWRewardedAd[] { null };

        ads[0] = new OWRewardedAd(activity,
                adRequest.getPlacementId(),
                new OnewayRewardListener(this, readyFlags, listener, adRequest, ads));
        ads[0].loadAd();
    }

    @Override
    public Fragment createNativeFragment(Activity activity,
                                         ConfigResponse.AdRequest adRequest,
                                         NativeFragmentListener listener) {

        return null;
    }

    @Override
    public Fragment createDrawFragment(ConfigResponse.AdRequest adRequest,
                                       DrawListener listener) {

        return null;
    }

    @Override
    public Fragment createFeedFragment(ConfigResponse.AdRequest adRequest,
                                       FeedListener listener) {

        return null;
    }

    @Override
    public void loadBannerAd(Activity activity,
                             ConfigResponse.AdRequest adRequest,
                             ViewGroup adContainer,
                             float adWidthDp,
                             float adHeightDp,
                             final BannerListener listener) {

        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                listener.onError(-90100,
                        StringDecoder.decode(""));
            }
        });
    }

    @Override
    public void loadNativeAd(Activity activity,
                             ConfigResponse.AdRequest adRequest,
                             float adWidthDp,
                             int adCount,
                             final NativeListener listener) {

        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                listener.onError(null,
                        -90100,
                        StringDecoder.decode(""));
            }
        });
    }

    @Override
    public void loadExpressInterstitialAd(Activity activity,
                                          ConfigResponse.AdRequest adRequest,
                                          float adWidthDp,
                                          final InterstitialListener listener) {

        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                listener.onError(-90100,
                        StringDecoder.decode(""));
            }
        });
    }

    @Override
    public void loadInterstitialAd(Activity activity,
                                   ConfigResponse.AdRequest adRequest,
                                   final InterstitialListener listener) {

        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                listener.onError(-90100,
                        StringDecoder.decode(""));
            }
        });
    }

    @Override
    public void loadAppOpenAd(Activity activity,
                              ConfigResponse.AdRequest adRequest,
                              int collapsible,
                              final AppOpenListener listener) {

        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                listener.onError(null,
                        -90100,
                        StringDecoder.decode(""));
            }
        });
    }

    @Override
    public void loadIconAd(Activity activity,
                           ConfigResponse.AdRequest adRequest,
                           final IconListener listener) {

        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                listener.onError(-90100,
                        StringDecoder.decode(""));
            }
        });
    }
}
