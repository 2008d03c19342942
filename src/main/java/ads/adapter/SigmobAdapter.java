/*
 * Bridges the Sigmob SDK into AdHandler. It supports a splash ad, a rewarded video, and a
 * full-screen interstitial reached through loadSplashAd3; other formats are rejected with error
 * -50001 posted to a Handler. Each supported load first calls reinitIfAppIdChanged, which may
 * restart the SDK under a new app id. Error code 500432 from any supported load or play also
 * restarts it. Config, appId and mainHandler are set by initSdk, which must run before any other
 * method.
 */
package ads.adapter;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.sigmob.windad.Splash.WindSplashAD;
import com.sigmob.windad.Splash.WindSplashADListener;
import com.sigmob.windad.Splash.WindSplashAdRequest;
import com.sigmob.windad.WindAdError;
import com.sigmob.windad.WindAdOptions;
import com.sigmob.windad.WindAds;
import com.sigmob.windad.interstitial.WindInterstitialAd;
import com.sigmob.windad.interstitial.WindInterstitialAdListener;
import com.sigmob.windad.interstitial.WindInterstitialAdRequest;
import com.sigmob.windad.rewardVideo.WindRewardAdRequest;
import com.sigmob.windad.rewardVideo.WindRewardInfo;
import com.sigmob.windad.rewardVideo.WindRewardVideoAd;
import com.sigmob.windad.rewardVideo.WindRewardVideoAdListener;

import ads.config.ConfigResponse;
import app.ads.util.ActivityUtils;
import ads.util.StringDecoder;
import app.ads.util.SystemInfoReader;

import java.util.HashMap;
import java.util.Map;

public class SigmobAdapter implements AdHandler {
    /**
     * Kept so that restarts can reuse the app key; the app id itself can later differ from this
     * config.
     */
    public ConfigResponse.AppConfig config;
    /**
     * new Handler() binds to the Looper of the thread calling initSdk, so posted errors arrive on
     * that thread; that thread must have a Looper.
     */
    public Handler mainHandler;
    /**
     * Starts as the configured app id and is replaced when SystemInfoReader.getIdentifier returns
     * a different non-empty value.
     */
    public String appId;

    @Override
    public void initSdk(Context context,
                           ConfigResponse.AppConfig config,
                           AdConfig initParams,
                           InitCallback listener) {

        this.mainHandler = new Handler();
        this.config = config;

        this.appId = config.getAppId();

        // First start uses reset false, so SystemInfoReader.disableAll is not called.
        initSdk(context, false);

        // Success is reported synchronously, right after startWithOptions, with no SDK result
        // awaited.
        listener.onSuccess();
    }

    public final void handleErrorCode(Context context, int errorCode) {
        // Only this code leads to a restart; every other code has already been passed to the
        // listener and nothing more happens.
        if (errorCode == 500432) {
            // re-initialize the SDK
            initSdk(context, true);
        }
    }

    /**
     * Shared by the first start and by restarts. With reset true it first calls
     * SystemInfoReader.disableAll, then starts the SDK again with the current appId and the app
     * key from config.
     */
    public final void initSdk(Context context, boolean reset) {
        if (reset) {
            SystemInfoReader.disableAll();
        }

        WindAds ads = WindAds.sharedAds();

        ads.startWithOptions(context, new WindAdOptions(this.appId, this.config.getAppKey()));

        // Set on every start and restart, so a restart applies the same consent status.
        ads.setUserGDPRConsentStatus(1);
    }
    
    /**
     * A null or empty identifier keeps the current id. An identifier equal to appId also does
     * nothing. Only a new, different id is stored and then triggers a restart with reset true.
     */
    public final void reinitIfAppIdChanged(Context context) {
        String newAppId = SystemInfoReader.getIdentifier();
        
        if (TextUtils.isEmpty(newAppId)) return;
        if (newAppId.equals(this.appId)) return;
        
        this.appId = newAppId;
        initSdk(context, true);
    }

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
                             int timeout,
                             final SplashAdListener2 listener) {

        // Runs before the request is built, so a changed app id takes effect for this load.
        reinitIfAppIdChanged(activity);

        WindSplashAdRequest splashRequest =
                new WindSplashAdRequest(adRequest.getUnitId(), null, null);

        // Auto-hide is disabled, so the splash stays until the SDK reports close or skip.
        splashRequest.setDisableAutoHideAd(true);

        splashRequest.setFetchDelay(5);

        // One-element array so the ready wrapper created inside the listener can show the ad
        // constructed on this same line.
        final WindSplashAD[] splashAd = new WindSplashAD[] { null };

        splashAd[0] = new WindSplashAD(splashRequest, new WindSplashADListener() {

            @Override
            public void onSplashAdLoadSuccess(String placementId) {
                // The InterstitialAd handed out has no price (eCPM -1), ignores bid notifications,
                // and shows the splash into whatever container it is given.
                listener.onInterstitialReady(new InterstitialAd() {
                    @Override
                    public int getPriority() {
                        return adRequest.getPriority();
                    }

                    @Override
                    public int getECPM() {
                        return -1;
                    }

                    @Override
                    public void sendWinNotification(int secondPrice) {    }

                    @Override
                    public void sendLossNotification(int winBid, int lossReason, String winAdId) {    }

                    @Override
                    public void showWithContainer(Activity activity,
                                             ViewGroup container) {
                        splashAd[0].show(container);
                    }
                });
            }

            @Override
            public void onSplashAdLoadFail(WindAdError windAdError, String placementId) {
                listener.onError(windAdError.getErrorCode(), windAdError.getMessage());
                // The error goes to the listener first; a restart for code 500432 happens
                // afterwards.
                handleErrorCode(activity, windAdError.getErrorCode());
            }

            @Override
            public void onSplashAdShow(String placementId) {
                listener.onAdShow();
            }

            @Override
            public void onSplashAdShowError(WindAdError error, String placementId) {
                listener.onError(error.getErrorCode(), error.getMessage());
                handleErrorCode(activity, error.getErrorCode());
            }

            @Override
            public void onSplashAdClick(String placementId) {
                listener.onAdClick();
            }

            @Override
            public void onSplashAdClose(String placementId) {
                // Close and skip both end as onAdDismiss, so the caller sees one dismissal either
                // way.
                listener.onAdDismiss();
            }

            @Override
            public void onSplashAdSkip(String placementId) {
                listener.onAdDismiss();
            }
        });

        splashAd[0].loadAd();
    }


    @Override
    public void loadRewardAd2(final Activity activity,
                                  final ConfigResponse.AdRequest adRequest,
                                  boolean vertical,
                                  final boolean[] isCancelled,
                                  String customData,
                                  String userId,
                                  final RewardAdListener listener) {

        // May restart the SDK before the reward request is built.
        reinitIfAppIdChanged(activity);

        Map<String, Object> options = new HashMap<>();

        // The caller's customData rides in the request's options map, next to userId.
        options.put("", customData);

        WindRewardAdRequest request = new WindRewardAdRequest(adRequest.getUnitId(), userId, options);

        final WindRewardVideoAd rewardAd = new WindRewardVideoAd(request);

        rewardAd.setWindRewardVideoAdListener(new WindRewardVideoAdListener() {

            @Override
            public void onRewardAdPreLoadSuccess(String placementId) {}

            @Override
            public void onRewardAdLoadSuccess(final String placementId) {
                // A cancel set by the caller before loading finishes drops both onRewardReady and
                // onVideoCached. Later play callbacks are still forwarded.
                if (isCancelled[0]) {
                    return;
                }
                listener.onRewardReady(new RewardAd() {
                    @Override
                    public int getPriority() {
                        return adRequest.getPriority();
                    }

                    @Override
                    public int getECPM() {
                        return -1;
                    }

                    @Override
                    public void sendWinNotification(int secondPrice) {    }

                    @Override
                    public void sendLossNotification(int winBid, int lossReason, String winAdId) {
                    }

                    @Override
                    public void show(Activity activity) {
                        // Plays with null options; the activity argument is not passed to the SDK.
                        rewardAd.show(null);
                    }
                });
                listener.onVideoCached();
            }

            @Override
            public void onRewardAdPreLoadFail(String placementId) {}

            @Override
            public void onRewardAdPlayStart(String placementId) {
                listener.onAdShow();
            }

            @Override
            public void onRewardAdClicked(String placementId) {
                listener.onAdClick();
            }

            @Override
            public void onRewardAdPlayEnd(String placementId) {
                // Video completion is reported separately from the reward, which comes through
                // onRewardAdRewarded.
                listener.onVideoComplete();
            }

            @Override
            public void onRewardAdLoadError(WindAdError error, String placementId) {
                listener.onError(error.getErrorCode(), error.getMessage());
                // Load errors and play errors are handled the same way: forward, then possibly
                // restart.
                handleErrorCode(activity, error.getErrorCode());
            }

            @Override
            public void onRewardAdPlayError(WindAdError error, String placementId) {
                listener.onError(error.getErrorCode(), error.getMessage());
                handleErrorCode(activity, error.getErrorCode());
            }

            @Override
            public void onRewardAdClosed(String placementId) {
                listener.onAdClose();
            }

            @Override
            public void onRewardAdRewarded(WindRewardInfo info, String placementId) {
                // The reward is forwarded only when the SDK marks it as earned; otherwise nothing
                // is sent.
                if (info.isReward()) {
                    listener.onReward(null);
                }
            }
        });

        rewardAd.loadAd();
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

        // Banners are rejected after the call returns, on mainHandler's thread, with code -50001.
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                listener.onError(-50001,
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
                // Native express errors carry a leading null before the code and message.
                listener.onError(null,
                        -50001,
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
                // The interstitial entry point is rejected; the Sigmob interstitial is reached
                // through loadSplashAd3 instead.
                listener.onError(-50001,
                        StringDecoder.decode(""));
            }
        });
    }

    /**
     * Loads a Sigmob interstitial and shows it as soon as it loads, so no ad object is handed
     * back. The listener only sees load, show, click, close and error events.
     */
    @Override
    public void loadSplashAd3(final Activity activity,
                                   final ConfigResponse.AdRequest adRequest,
                                   final AdListener listener) {

        reinitIfAppIdChanged(activity);

        WindInterstitialAdRequest request =
                new WindInterstitialAdRequest(adRequest.getUnitId(), null, null);

        final WindInterstitialAd interstitialAd = new WindInterstitialAd(request);

        interstitialAd.setWindInterstitialAdListener(new WindInterstitialAdListener() {

            @Override
            public void onInterstitialAdPreLoadSuccess(String placementId) {}

            @Override
            public void onInterstitialAdLoadSuccess(String placementId) {
                listener.onAdLoad();
                // If the activity is no longer valid by load time, the ad is destroyed unshown.
                // onAdLoad has already been sent either way.
                if (ActivityUtils.isActivityValid(activity)) {
                    interstitialAd.show(null);
                } else {
                    interstitialAd.destroy();
                }
            }

            @Override
            public void onInterstitialAdPreLoadFail(String placementId) {}

            @Override
            public void onInterstitialAdLoadError(WindAdError error, String placementId) {
                listener.onError(error.getErrorCode(), error.getMessage());
                handleErrorCode(activity, error.getErrorCode());
            }

            @Override
            public void onInterstitialAdPlayStart(String placementId) {
                listener.onAdShow();
            }

            @Override
            public void onInterstitialAdPlayEnd(String placementId) {}

            @Override
            public void onInterstitialAdClicked(String placementId) {
                listener.onAdClick();
            }

            @Override
            public void onInterstitialAdClosed(String placementId) {
                // Destroyed before the caller hears of the close, so the listener must not touch
                // this ad in onAdClose.
                interstitialAd.destroy();
                listener.onAdClose();
            }

            @Override
            public void onInterstitialAdPlayError(WindAdError error, String placementId) {
                listener.onError(error.getErrorCode(), error.getMessage());
                handleErrorCode(activity, error.getErrorCode());
            }
        });

        interstitialAd.loadAd();
    }

    @Override
    public void loadDrawVideoAd(Activity activity,
                              ConfigResponse.AdRequest adRequest,
                              int count,
                              final DrawAdListener listener) {

        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                // Draw video is rejected the same way, with a leading null argument.
                listener.onError(null,
                        -50001,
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
                // Draw entry is the last rejected format, with code -50001.
                listener.onError(-50001,
                        StringDecoder.decode(""));
            }
        });
    }
}
