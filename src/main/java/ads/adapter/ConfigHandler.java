/*
 * Adapts the mob68 reward video SDK to AdHandler, serving reward ads only. initSdk checks that the
 * SDK class can be loaded, keeps appConfig and creates the Handler. loadRewardAd2 builds a
 * RewardVideoAd from the app id, unit id and app key and reports through MobRewardListener. Every
 * other ad method posts onError with code -60000 through the Handler, so initSdk must succeed
 * first or the Handler is null.
 */
package ads.adapter;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;

import com.mob68.ad.RewardVideoAd;

import ads.config.ConfigResponse.AdRequest;
import ads.config.ConfigResponse.AppConfig;
import ads.util.StringDecoder;

public class ConfigHandler implements AdHandler {

    /**
     * Set by initSdk; loadRewardAd2 reads the app id and app key from it.
     */
    public AppConfig appConfig;
    public Handler handler;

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
        try {
            // Probes that the mob68 RewardVideoAd class can be loaded. If it cannot, init fails
            // with an empty message and neither field is set.
            Class.forName(RewardVideoAd.class.getName());
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
            listener.onFailure("");
            return;
        }

        this.appConfig = appConfig;
        // Bound to the Looper of the calling thread; every error callback below is posted through
        // it.
        handler = new Handler();
        listener.onSuccess();
    }

    @Override
    public void showInterstitialAd(final Activity activity, final AdRequest adRequest, boolean preloadOnly, ViewGroup container, View skipView, int timeout, SplashAdListener2 listener) {
        // Posting defers the error until after this call returns, on the Handler's thread.
        handler.post(new Runnable() {
            @Override
            public void run() {
                listener.onError(-60000, StringDecoder.decode(""));
            }
        });
    }

    @Override
    public void loadRewardAd2(Activity activity, AdRequest adRequest, boolean vertical, final boolean[] cancelled, String customData, String userId, final RewardAdListener listener) {
        // One-slot array so MobRewardListener and MobRewardAdInfo can reach the ad object, which
        // is assigned only after its constructor returns. MobRewardAdInfo.show later calls showAd
        // on ref[0].
        final RewardVideoAd[] ref = {null};
        ref[0] = new RewardVideoAd(activity, appConfig.getAppId(), adRequest.getUnitId(), appConfig.getAppKey(),
                new MobRewardListener(this, cancelled, listener, adRequest, ref));
    }

    @Override
    public void loadBannerAd(Activity activity, AdRequest adRequest, ViewGroup container, float width, float height, final BannerAdListener2 listener) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                listener.onError(-60000, StringDecoder.decode(""));
            }
        });
    }

    @Override
    public void loadNativeExpressAd2(Activity activity, AdRequest adRequest, float width, int count, final NativeExpressAdListener listener) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                listener.onError(null,-60000, StringDecoder.decode(""));
            }
        });
    }

    @Override
    public void loadInterstitialAd(Activity activity, AdRequest adRequest, float width, final AdListener listener) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                listener.onError(-60000, StringDecoder.decode(""));
            }
        });
    }

    @Override
    public void loadSplashAd3(Activity activity, AdRequest adRequest, final AdListener listener) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                listener.onError(-60000, StringDecoder.decode(""));
            }
        });
    }

    @Override
    public void loadDrawVideoAd(Activity activity, AdRequest adRequest, int count, final DrawAdListener listener) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                listener.onError(null, -60000, StringDecoder.decode(""));
            }
        });
    }

    @Override
    public void loadDrawEntry(final Activity activity, AdRequest adRequest, final DrawEntryListener listener) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                listener.onError(-60000, StringDecoder.decode(""));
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
