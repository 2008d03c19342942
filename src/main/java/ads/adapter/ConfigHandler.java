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

    public AppConfig adConfig;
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
            Class.forName(RewardVideoAd.class.getName());
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
            listener.onFailure("");
            return;
        }

        this.adConfig = appConfig;
        handler = new Handler();
        listener.onSuccess();
    }

    @Override
    public void showInterstitialAd(final Activity activity, final AdRequest adRequest, boolean force, ViewGroup container, View skipView, int timeout, SplashAdListener2 listener) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                listener.onError(-60000, StringDecoder.decode(""));
            }
        });
    }

    @Override
    public void loadRewardAd2(Activity activity, AdRequest adRequest, boolean preload, final boolean[] cancelled, String config, String customData, final RewardAdListener outer) {
        final RewardVideoAd[] ref = {null};
        ref[0] = new RewardVideoAd(activity, adConfig.getAppId(), adRequest.getUnitId(), adConfig.getAppKey(),
                new MobRewardListener(this, cancelled, outer, adRequest, ref));
    }

    @Override
    public void loadBannerAd(Activity activity, AdRequest adRequest, ViewGroup container, float minHeight, float maxHeight, final BannerAdListener2 listener) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                listener.onError(-60000, StringDecoder.decode(""));
            }
        });
    }

    @Override
    public void loadNativeExpressAd2(Activity activity, AdRequest adRequest, float minHeight, int adCount, final NativeExpressAdListener nativeListener) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                nativeListener.onError(null,-60000, StringDecoder.decode(""));
            }
        });
    }

    @Override
    public void loadInterstitialAd(Activity activity, AdRequest adRequest, float minHeight, final AdListener listener) {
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
    public void loadDrawVideoAd(Activity activity, AdRequest adRequest, int nativeCount, final DrawAdListener appOpenListener) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                appOpenListener.onError(null, -60000, StringDecoder.decode(""));
            }
        });
    }

    @Override
    public void loadDrawEntry(final Activity activity, AdRequest adRequest, final DrawEntryListener outer) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                outer.onError(-60000, StringDecoder.decode(""));
            }
        });
    }

    @Override
    public Fragment createDrawFragment(Activity activity, AdRequest adRequest, ContentPageListener nativeFragmentListener) {
        return null;
    }

    @Override
    public Fragment createFeedFragment(AdRequest adRequest, FragmentFeedCallback outer) {
        return null;
    }

    @Override
    public Fragment createContentFragment(AdRequest adRequest, FragmentLoadCallback outer) {
        return null;
    }

}
