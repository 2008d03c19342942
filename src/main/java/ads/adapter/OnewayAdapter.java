/*
 * Bridges the Oneway SDK into the AdHandler interface. initSdk configures the SDK and creates a
 * main-thread Handler. The splash path and the rewarded path each build an SDK ad object and a
 * listener class that adapts SDK callbacks for the caller. Every other format is rejected by
 * posting error -90100 to the listener on that Handler, so initSdk must run before any of those
 * calls.
 */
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

public class OnewayAdapter implements AdHandler {

    /**
     * Bound to the main Looper in initSdk and null until then; the reject-only load methods
     * dereference it, so calling them before initSdk throws NullPointerException.
     */
    public Handler mainHandler;

    @Override
    public void initSdk(Context context,
                           ConfigResponse.AppConfig appConfig,
                           AdConfig initParams,
                           InitCallback listener) {

        this.mainHandler = new Handler(Looper.getMainLooper());

        // Only the app id is passed to the SDK. listener.onSuccess follows synchronously, without
        // waiting for any result from the SDK.
        OnewaySdk.configure(context, appConfig.getAppId());

        listener.onSuccess();
    }

    /**
     * Returns false whether or not initSdk has run.
     */
    @Override
    public boolean isInitialized() {
        return false;
    }

    @Override
    public boolean isSupported() {
        return false;
    }

    @Override
    public void showInterstitialAd(final Activity activity,
                             final ConfigResponse.AdRequest adRequest,
                             boolean preloadOnly,
                             ViewGroup container,
                             View skipView,
                             final int timeout,
                             final SplashAdListener2 listener) {
        // A one-element array lets OnewaySplashListener, which must exist before the ad is
        // constructed, reach the ad later. The slot is filled before loadSplashAd, so callbacks
        // find it set.
        final OWSplashAd[] ads = new OWSplashAd[] { null };
        ads[0] = new OWSplashAd(activity,
                adRequest.getUnitId(),
                new OnewaySplashListener(this, listener, adRequest, ads),
                timeout);

        // The result arrives through OnewaySplashListener. onAdReady hands the caller a
        // OnewaySplashReady, and its showWithContainer displays this ad in the given container.
        ads[0].loadSplashAd();
    }

    @Override
    public void loadRewardAd2(Activity activity,
                                  ConfigResponse.AdRequest adRequest,
                                  boolean vertical,
                                  boolean[] isCancelled,
                                  String customData,
                                  String userId,
                                  RewardAdListener listener) {

        // Same array pattern as the splash path. isCancelled is the caller's array, so setting its
        // first element after this call returns still stops a late readiness report.
        final OWRewardedAd[] ads = new OWRewardedAd[] { null };

        ads[0] = new OWRewardedAd(activity,
                adRequest.getUnitId(),
                new OnewayRewardListener(this, isCancelled, listener, adRequest, ads));
        // On readiness the caller receives a OnewayRewardReady, whose show plays ads[0].
        ads[0].loadAd();
    }

    @Override
    public Fragment createDrawFragment(Activity activity,
                                         ConfigResponse.AdRequest adRequest,
                                         ContentPageListener listener) {

        return null;
    }

    @Override
    public Fragment createFeedFragment(ConfigResponse.AdRequest adRequest,
                                       FragmentFeedCallback listener) {

        return null;
    }

    @Override
    public Fragment createContentFragment(ConfigResponse.AdRequest adRequest,
                                       FragmentLoadCallback listener) {

        return null;
    }

    @Override
    public void loadBannerAd(Activity activity,
                             ConfigResponse.AdRequest adRequest,
                             ViewGroup adContainer,
                             float adWidthDp,
                             float adHeightDp,
                             final BannerAdListener2 listener) {

        // Posting instead of calling directly delivers the error after loadBannerAd has returned,
        // on the main thread.
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                listener.onError(-90100,
                        StringDecoder.decode(""));
            }
        });
    }

    @Override
    public void loadNativeExpressAd2(Activity activity,
                             ConfigResponse.AdRequest adRequest,
                             float adWidthDp,
                             int adCount,
                             final NativeExpressAdListener listener) {

        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                // Native express errors take a leading null argument before the code and message.
                listener.onError(null,
                        -90100,
                        StringDecoder.decode(""));
            }
        });
    }

    @Override
    public void loadInterstitialAd(Activity activity,
                                          ConfigResponse.AdRequest adRequest,
                                          float adWidthDp,
                                          final AdListener listener) {

        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                // Interstitials are rejected the same way as the other formats.
                listener.onError(-90100,
                        StringDecoder.decode(""));
            }
        });
    }

    @Override
    public void loadSplashAd3(Activity activity,
                                   ConfigResponse.AdRequest adRequest,
                                   final AdListener listener) {

        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                // Same deferred rejection for this splash entry point.
                listener.onError(-90100,
                        StringDecoder.decode(""));
            }
        });
    }

    @Override
    public void loadDrawVideoAd(Activity activity,
                              ConfigResponse.AdRequest adRequest,
                              int count,
                              final DrawAdListener listener) {

        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                // The draw-video listener also takes a leading null argument.
                listener.onError(null,
                        -90100,
                        StringDecoder.decode(""));
            }
        });
    }

    @Override
    public void loadDrawEntry(Activity activity,
                           ConfigResponse.AdRequest adRequest,
                           final DrawEntryListener listener) {

        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                // The last rejected format, again with code -90100.
                listener.onError(-90100,
                        StringDecoder.decode(""));
            }
        });
    }
}
