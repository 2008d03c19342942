/*
 * Defines the contract every ad channel implements: SDK start-up through initSdk with an
 * InitCallback, then one load or create method per ad format, each reporting back through its own
 * listener interface. AdConfig is a plain mutable holder of channel start-up parameters that is
 * passed into initSdk. Loaded reward and interstitial ads extend BiddingAd, so a caller can read
 * their eCPM and priority and send win or loss notices before or after showing them. The boolean[]
 * given to loadRewardAd2 is a one-element flag shared with the load listener. The novel channel's
 * listener reads element 0 when the ad arrives and drops the result if it is true, so a caller can
 * cancel after the call has returned. The Fragment factories return their page directly, and the
 * novel channel's handler returns null from all three.
 */
package ads.adapter;

import android.app.Activity;
import android.content.Context;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;

import com.mob.adsdk.AdSdk;

import ads.config.ConfigResponse.AdRequest;
import ads.config.ConfigResponse.AppConfig;

import java.util.List;

/**
 * 广告处理策略, 代表不同渠道的广告
 */
public interface AdHandler {
    /**
     * 初始化 SDK
     *
     * @param context 上下文
     * @param callback 初始回调接口
     */
    void initSdk(Context context, AppConfig appConfig, AdConfig adConfig, InitCallback callback);

    boolean isInitialized();

    boolean isSupported();

    /**
     * 初始化回调
     */
    interface InitCallback {
        /** 初始化成功 */
        void onSuccess();

        /** 初始化失败 */
        void onFailure(String msg);
    }

    /**
     * 广告配置类, 也是渠道初始化参数
     */
    class AdConfig {
        public boolean enabled;   /* 是否打开广告开关 */
        public String  posId;   /* 广告位 Id */
        /**
         * Visibility flag kept apart from enabled; it is written by setVisible and read by
         * isVisible.
         */
        public boolean visible;
        /**
         * debug, multiProcess, oaid and extra have getters only, while visible, enabled and posId
         * also have setters, so the first four are set by writing the public fields directly.
         */
        public boolean debug;
        public boolean multiProcess;
        public String oaid;
        public String extra;

        public boolean isDebug() {
            return debug;
        }

        public boolean isMultiProcess() {
            return multiProcess;
        }

        public String getOaid() {
            return oaid;
        }

        public String getExtra() {
            return extra;
        }

        public void setVisible(boolean visible) {
            this.visible = visible;
        }

        public void setEnabled(boolean value) {
            enabled = value;
        }

        public boolean isEnabled() {
            return enabled;
        }

        public String getPosId() {
            return posId;
        }

        public boolean isVisible() {return visible;}

        public void setPosId(String posId) {
            this.posId = posId;
        }
    }

    /**
     * 广告统一接口
     */
    interface BiddingAd {
        /**
         * Receives the winning price after an auction; the novel reward ad accepts and ignores it.
         */
        void sendWinNotification(int price);

        // loss notification
        void sendLossNotification(int winOfPrice, int lossReason, String adnId);

        /**
         * The novel reward ad returns -1 here because it has no bid value of its own.
         */
        int getECPM();

        /**
         * The novel reward ad copies this from the priority of the AdRequest it was loaded for.
         */
        int getPriority();
    }

    /** 模板信息流广告 */
    void loadNativeExpressAd2(
        Activity activity, AdRequest adRequest, float expressWidth, int count,
        NativeExpressAdListener listener
    );

    /**
     * 模板信息流广告回调监听器
     */
    interface NativeExpressAdListener {
        /** 广告加载成功 */
        void onAdLoad(List<AdSdk.NativeExpressAd> ads);

        /**
         * 广告加载失败
         *
         * @param code 错误码
         */
        void onError(String adId, int code, String msg);

        /** 广告显示 */
        void onAdShow(String adId);

        /** 广告点击 */
        void onAdClick(String adId);

        /** 广告关闭 */
        void onAdClose(String adId);
    }

    /** 插页广告 */
    void loadInterstitialAd(Activity activity, AdRequest adRequest, float expressWidth, AdListener listener);

    /** 开屏广告 */
    void loadSplashAd3(Activity activity, AdRequest adRequest, AdListener listener);

    /** 插页及开屏广告回调监听器 */
    interface AdListener {
        /** 广告加载成功 */
        void onAdLoad();

        /** 广告点击 */
        void onAdClick();

        /** 广告关闭 */
        void onAdClose();

        /** 广告显示 */
        void onAdShow();

        /** 广告加载失败 */
        void onError(int code, String msg);
    }

    /**
     * Despite its name, this reports through SplashAdListener2 and hands back an InterstitialAd
     * via onInterstitialReady; the novel channel's handler has an empty body here, so no callback
     * ever fires for it.
     */
    void showInterstitialAd(
        Activity activity, AdRequest adRequest, boolean preloadOnly, ViewGroup container, View skipView,
        int skipTime, SplashAdListener2 listener
    );

    /**
     * 开屏广告回调监听器
     */
    interface SplashAdListener2 {
        /**
         * Delivers a ready ad object that is shown later through showWithContainer rather than at
         * load time.
         */
        void onInterstitialReady(InterstitialAd interstitialAd);

        /** 广告点击 */
        void onAdClick();

        /**
         * 广告关闭
         */
        void onAdDismiss();

        /**
         * 广告加载失败
         *
         * @param code 错误码
         */
        void onError(int code, String msg);

        /** 开屏广告成功曝光 */
        void onAdShow();
    }

    /* Draw Video 广告 */
    void loadDrawVideoAd(Activity activity, AdRequest adRequest, int count, DrawAdListener listener);

    /**
     * Every event except onAdLoad carries an ad id; NativeAdLoadListener creates a random id for
     * each ad it wraps.
     */
    interface DrawAdListener {
        void onAdLoad(List<AdSdk.DrawVideoAd> ads);

        /**
         * Both loaders shown pass a null ad id here when the whole load fails, because no ad
         * exists yet.
         */
        void onError(String adId, int code, String msg);

        void onVideoStart(String adId);

        void onVideoResume(String adId);

        void onVideoPause(String adId);

        void onVideoComplete(String adId);

        void onAdShow(String adId);

        void onAdClick(String adId);
    }

    /* 聚合广告 */
    void loadDrawEntry(Activity activity, AdRequest adRequest, DrawEntryListener listener);

    interface DrawEntryListener {
        /* 显示入口监听 */
        void onEntryLoad(AdSdk.DrawVideoEntry entry);

        /* 返回入口数量 */
        void onEntryCount(int size);

        /* 错误监听 */
        void onError(int code, String message);
    }

    /* Draw 页广告 */
    Fragment createDrawFragment(Activity activity, AdRequest adRequest, ContentPageListener listener);

    /** {@link com.kwad.sdk.api.KsContentPage.OnPageLoadListener}*/
    interface ContentPageListener {
        /* 页面加载成功 */
        void onLoadFinish();

        /* 加载页面错误 */
        void onError(String errorMsg);

        /* 视频播放回调 */
        void onVideoShow(String adId, int itemType);

        /**
         * DrawVideoListenerAdapter passes itemType 2 for every inserted ad video it reports
         * through these callbacks.
         */
        void onVideoStart(String adId, int itemType);

        void onVideoPause(String adId, int itemType);

        void onVideoResume(String adId, int itemType);

        void onVideoComplete(String adId, int itemType);

        void onVideoError(String adId, int itemType, int what);
    }

    /* 内容聚合页 */
    Fragment createFeedFragment(AdRequest adRequest, FragmentFeedCallback callback);

    /* 内容聚合页 */
    Fragment createContentFragment(AdRequest adRequest, FragmentLoadCallback callback);

    /**
     * These fragment callbacks carry only errors; success is the returned Fragment itself, and the
     * novel channel's handler returns null instead of a fragment.
     */
    interface FragmentLoadCallback {
        /* 加载失败 */
        void onError(int code, String msg);
    }

    interface FragmentFeedCallback {
        /* 加载失败 */
        void onError(int code, String msg);
    }

    /* 横幅广告 */
    void loadBannerAd(
        Activity activity, AdRequest adRequest, ViewGroup container, float expressWidth, float expressHeight,
        BannerAdListener2 listener
    );

    /* 激励广告 */
    void loadRewardAd2(
        Activity activity, AdRequest adRequest, boolean orientationVertical, boolean[] isCancelled,
        String customData, String userId, RewardAdListener listener
    );

    /* 激励视频广告异步回调监听器 */
    interface RewardAdListener {
        /** 广告加载成功 */
        void onRewardReady(RewardAd ad);

        /** 广告加载失败 */
        void onError(int code, String msg);

        /** 广告显示 */
        void onAdShow();

        /** 广告点击 */
        void onAdClick();

        /** 广告关闭 */
        void onAdClose();

        /** 播放完成 */
        void onVideoComplete();

        /** 视频缓存到本地 */
        void onVideoCached();

        /** 激励回调 */
        void onReward(String rewardInfo);
    }

    /** 广告横幅 */
    interface BannerAdListener2 {
        /**
         * BannerListener builds the BannerAdWrapper passed here at the moment the banner view
         * reports it has received an ad.
         */
        void onBannerReady(AdSdk.BannerAd ad);

        /* 广告点击 */
        void onAdClick();

        /* 广告关闭 */
        void onAdClose();

        /* 广告加载失败 */
        void onError(int code, String msg);

        /* 广告展现 */
        void onAdShow();
    }

    /** 激励广告 */
    interface RewardAd extends BiddingAd {
        /**
         * 展示激励广告
         */
        void show(Activity activity);
    }

    /** 插页广告 */
    interface InterstitialAd extends BiddingAd {
        /**
         * 展示广告
         *
         * @param container 视图容器
         */
        void showWithContainer(Activity activity, ViewGroup container);
    }
}
