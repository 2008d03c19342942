/*
 * Puts several ad networks behind one singleton. init fetches the server configuration through
 * AdStrategyManager, then creates a handler for each configured network and keeps those whose SDK
 * init succeeds. Each load method calls startLoad, which picks one network setting for the unit
 * among the ready networks, then asks that network's handler to load and wraps its callbacks: most
 * events are reported through EventReporter under a random per-load adId before reaching the
 * caller's listener, and errors also go to reportBlocked. If nothing can be picked, the listener
 * gets the error at once.
 */
package com.mob.adsdk;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.ViewGroup;

import com.mob.adsdk.activity.WebActivity;

import ad.log.Logger;
import ad.setup.AdStrategyManager;
import ad.setup.EventReporter;
import ad.setup.HandlerFactory;
import ad.setup.SdkInfo;
import ads.adapter.AdHandler;
import ads.config.ConfigResponse;
import ads.config.ConfigResponse.AdRequest;
import ads.config.ConfigResponse.AppConfig;
import app.ads.util.DigestUtil;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

/**
 * 聚合广告 SDK: 按配置创建并初始化各渠道, 每次加载按策略选出渠道, 把渠道回调转给调用者
 */
public class AdSdk {
    public static final String TAG = "AdSdk";
    public static final int VERSION_CODE = 139;
    public static final String VERSION_NAME = "2.7.16";

    /**
     * Errors for a load that cannot start: ERROR_NOT_INIT when no network handler is ready,
     * ERROR_NO_CONFIG when the unit has nothing to pick; the Draw and content pages also use
     * ERROR_NO_CONFIG for a handler without that page.
     */
    public static final int ERROR_NOT_INIT = -90000;
    public static final String ERROR_NOT_INIT_MSG = "广告SDK未初始化或没有配置";
    public static final int ERROR_NO_CONFIG = -90001;
    public static final String ERROR_NO_CONFIG_MSG = "该广告位没有可投放的广告";

    /* 上报的事件, 8 为规则暂停 (AdStrategyManager.reportBlocked) */
    public static final int EVENT_REQUEST = 1;
    public static final int EVENT_LOAD = 2;
    public static final int EVENT_SHOW = 3;
    public static final int EVENT_CLICK = 4;
    public static final int EVENT_CLOSE = 5;
    public static final int EVENT_REWARD = 6;
    /**
     * EVENT_ERROR goes out through AdLoad.error with the network's code and message; the other
     * events go through AdLoad.report with code 0 and no message.
     */
    public static final int EVENT_ERROR = 7;

    /* 上报的广告形式 */
    public static final String USAGE_SPLASH = "1";
    public static final String USAGE_REWARD = "2";
    public static final String USAGE_BANNER = "3";
    public static final String USAGE_NATIVE = "4";
    public static final String USAGE_INTERSTITIAL = "5";
    public static final String USAGE_DRAW_VIDEO = "6";
    public static final String USAGE_DRAW_PAGE = "7";
    public static final String USAGE_CONTENT_PAGE = "8";
    /**
     * Each AdLoad carries one of these usage codes into every report and into reportBlocked.
     */
    public static final String USAGE_WEB = "9";

    /**
     * Set on the first getInstance call; the method is synchronized, so concurrent first calls
     * create one instance.
     */
    public static AdSdk instance;

    public static synchronized AdSdk getInstance() {
        if (instance == null) {
            instance = new AdSdk();
        }
        return instance;
    }

    public static int getVersionCode() {
        return VERSION_CODE;
    }

    public static String getVersionName() {
        return VERSION_NAME;
    }

    /**
     * Set by init and used by later pickConfig calls; load methods called before init reach
     * isWorking first, which is false with no handlers.
     */
    public Context context;
    public AdConfig config;
    /** 已初始化的渠道 */
    public final Map<String, AdHandler> handlers = new HashMap<>();

    /**
     * 初始化: 请求配置 (失败时用上次保存的), 再创建并初始化配置中的各渠道
     */
    public void init(Context context, AdConfig config, final InitListener listener) {
        // Keeps the application context when there is one, so the singleton does not hold an
        // Activity.
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        this.config = config;
        // A repeated init drops the old handlers; networks come back only when the new
        // configuration's inits succeed.
        handlers.clear();
        SdkInfo.getInstance().init(this.context, config);
        EventReporter.getInstance().setAdConfig(config);
        EventReporter.getInstance().sendInit(this.context);
        // The listener hears only after initHandlers returns, and isWorking counts only networks
        // whose initSdk has already called onSuccess, so a network that succeeds later is ready
        // for loads but not counted in this result.
        AdStrategyManager.getInstance().fetchConfig(this.context, config.getAppId(), this.context.getPackageName(),
                new AdStrategyManager.ConfigCallback() {
                    @Override
                    public void onConfigLoaded(ConfigResponse configs) {
                        initHandlers(configs);
                        // A null listener is allowed; handlers are still set up.
                        if (listener == null) {
                            return;
                        }
                        if (isWorking()) {
                            listener.onSuccess();
                        } else {
                            listener.onError(ERROR_NOT_INIT, ERROR_NOT_INIT_MSG);
                        }
                    }
                });
    }

    /** 为配置中的每个渠道创建并初始化处理类 */
    public final void initHandlers(ConfigResponse configs) {
        // No configuration or no network entries: nothing is created, and init's listener then
        // gets ERROR_NOT_INIT, since the handlers were cleared.
        Map<String, AppConfig> appConfigs = configs == null ? null : configs.getAppConfigs();
        if (appConfigs == null) {
            Logger.warn(TAG, ERROR_NOT_INIT_MSG);
            return;
        }
        // One shared params object with the debug and multi-process flags goes to each network's
        // initSdk.
        AdHandler.AdConfig params = new AdHandler.AdConfig();
        params.debug = config.isDebug();
        params.multiProcess = config.isMultiProcess();
        for (Map.Entry<String, AppConfig> entry : appConfigs.entrySet()) {
            final String network = entry.getKey();
            final AdHandler handler = HandlerFactory.createHandler(network);
            // A network name the factory returns no handler for is skipped.
            if (handler == null) {
                continue;
            }
            handler.initSdk(context, entry.getValue(), params, new AdHandler.InitCallback() {
                @Override
                public void onSuccess() {
                    // Only a successful init puts the handler in, keyed by the configuration's
                    // network name; startLoad looks it up by this key.
                    handlers.put(network, handler);
                }

                @Override
                public void onFailure(String msg) {
                    // A failed network is logged and left out; nothing retries it here.
                    Logger.warn(TAG, network + " " + msg);
                }
            });
        }
    }

    public AdConfig getConfig() {
        return config;
    }

    public void setUserId(String userId) {
        // Before init there is no config and the call does nothing; after it, later reward loads
        // pass the new id.
        if (config != null) {
            config.setUserId(userId);
        }
    }

    /** 配置已加载且至少有一个渠道可用 */
    public boolean isWorking() {
        return !handlers.isEmpty();
    }

    /**
     * 选出本次加载的渠道, 选不出时 handler 为空, code/message 为错误
     */
    public final AdLoad startLoad(String usage, String unitId) {
        // Each load gets a new AdLoad with its own random adId, which is passed even to the error
        // callbacks of loads that never started.
        AdLoad load = new AdLoad(usage, unitId);
        if (!isWorking()) {
            load.code = ERROR_NOT_INIT;
            load.message = ERROR_NOT_INIT_MSG;
            return load;
        }
        // A copy of the ready network names, so the pick is limited to networks that have a
        // handler and cannot alter the map's key set.
        load.request = AdStrategyManager.getInstance().pickConfig(context, unitId, new HashSet<>(handlers.keySet()));
        // Nothing to pick: the error is set and nothing is reported, since report needs a picked
        // request.
        if (load.request == null) {
            load.code = ERROR_NO_CONFIG;
            load.message = ERROR_NO_CONFIG_MSG;
            return load;
        }
        load.handler = handlers.get(load.request.getNetwork());
        // EVENT_REQUEST goes out only once a network setting is picked.
        load.report(EVENT_REQUEST);
        return load;
    }

    /* 开屏广告 */
    public void loadSplashAd(final Activity activity, String unitId, final ViewGroup container, int timeout, final SplashAdListener listener) {
        final AdLoad load = startLoad(USAGE_SPLASH, unitId);
        // With no handler the listener's onError runs inside this call, before it returns.
        if (load.handler == null) {
            listener.onError(load.adId, load.code, load.message);
            return;
        }
        // The splash goes through the handler's interstitial call with the caller's container and
        // timeout; when it is ready it is reported, the caller is told, and then it is shown in
        // that container.
        load.handler.showInterstitialAd(activity, load.request, false, container, null, timeout, new AdHandler.SplashAdListener2() {
            @Override
            public void onInterstitialReady(AdHandler.InterstitialAd interstitialAd) {
                load.report(EVENT_LOAD);
                listener.onAdLoad(load.adId);
                interstitialAd.showWithContainer(activity, container);
            }

            @Override
            public void onAdClick() {
                load.report(EVENT_CLICK);
                listener.onAdClick(load.adId);
            }

            @Override
            public void onAdDismiss() {
                load.report(EVENT_CLOSE);
                listener.onAdDismiss(load.adId);
            }

            @Override
            public void onError(int code, String msg) {
                // The error is reported and handed to reportBlocked before the caller is told.
                load.error(code, msg);
                listener.onError(load.adId, code, msg);
            }

            @Override
            public void onAdShow() {
                load.report(EVENT_SHOW);
                listener.onAdShow(load.adId);
            }
        });
    }

    /* 激励视频广告, 加载成功后即展示 */
    public void loadRewardVideoAd(final Activity activity, String unitId, boolean vertical, final RewardVideoAdListener listener) {
        final AdLoad load = startLoad(USAGE_REWARD, unitId);
        if (load.handler == null) {
            listener.onError(load.adId, load.code, load.message);
            return;
        }
        // The user id from AdConfig goes with the reward request; a new boolean array and a null
        // are passed on each call.
        load.handler.loadRewardAd2(activity, load.request, vertical, new boolean[1], null, config.getUserId(), new AdHandler.RewardAdListener() {
            @Override
            public void onRewardReady(AdHandler.RewardAd ad) {
                load.report(EVENT_LOAD);
                listener.onAdLoad(load.adId);
                // The video is shown as soon as it is ready, right after the load is reported.
                ad.show(activity);
            }

            @Override
            public void onError(int code, String msg) {
                load.error(code, msg);
                listener.onError(load.adId, code, msg);
            }

            @Override
            public void onAdShow() {
                load.report(EVENT_SHOW);
                listener.onAdShow(load.adId);
            }

            @Override
            public void onAdClick() {
                load.report(EVENT_CLICK);
                listener.onAdClick(load.adId);
            }

            @Override
            public void onAdClose() {
                load.report(EVENT_CLOSE);
                listener.onAdClose(load.adId);
            }

            @Override
            public void onVideoComplete() {
                // Completion and caching are forwarded without a report.
                listener.onVideoComplete(load.adId);
            }

            @Override
            public void onVideoCached() {
                listener.onVideoCached(load.adId);
            }

            @Override
            public void onReward(String rewardInfo) {
                // A reward is reported as EVENT_REWARD; the network's rewardInfo is not passed on.
                load.report(EVENT_REWARD);
                listener.onReward(load.adId);
            }
        });
    }

    /* 横幅广告 */
    public void loadBannerAd(Activity activity, String unitId, ViewGroup container, float width, float height, final BannerAdListener listener) {
        final AdLoad load = startLoad(USAGE_BANNER, unitId);
        if (load.handler == null) {
            listener.onError(load.adId, load.code, load.message);
            return;
        }
        // Width and height are passed as given; the BannerAd from onBannerReady goes to the
        // caller, who holds it for refresh and destroy.
        load.handler.loadBannerAd(activity, load.request, container, width, height, new AdHandler.BannerAdListener2() {
            @Override
            public void onBannerReady(BannerAd ad) {
                load.report(EVENT_LOAD);
                listener.onAdLoad(load.adId, ad);
            }

            @Override
            public void onAdClick() {
                load.report(EVENT_CLICK);
                listener.onAdClick(load.adId);
            }

            @Override
            public void onAdClose() {
                load.report(EVENT_CLOSE);
                listener.onAdClose(load.adId);
            }

            @Override
            public void onError(int code, String msg) {
                load.error(code, msg);
                listener.onError(load.adId, code, msg);
            }

            @Override
            public void onAdShow() {
                load.report(EVENT_SHOW);
                listener.onAdShow(load.adId);
            }
        });
    }

    /* 模板信息流广告 */
    public void loadNativeExpressAd(Activity activity, String unitId, float width, int count, final NativeExpressAdListener listener) {
        final AdLoad load = startLoad(USAGE_NATIVE, unitId);
        if (load.handler == null) {
            listener.onError(load.adId, load.code, load.message);
            return;
        }
        // count is passed to the network; the caller receives the ads as one list with no adId,
        // and later callbacks carry each ad's own id.
        load.handler.loadNativeExpressAd2(activity, load.request, width, count, new AdHandler.NativeExpressAdListener() {
            @Override
            public void onAdLoad(List<NativeExpressAd> ads) {
                load.report(EVENT_LOAD);
                listener.onAdLoad(ads);
            }

            @Override
            public void onError(String adId, int code, String msg) {
                load.error(code, msg);
                // Falls back to the load's adId when the network gives none.
                listener.onError(adId != null ? adId : load.adId, code, msg);
            }

            @Override
            public void onAdShow(String adId) {
                // Reports go out under the load's adId, not the ad's, so several ads from one load
                // share one report id.
                load.report(EVENT_SHOW);
                listener.onAdShow(adId);
            }

            @Override
            public void onAdClick(String adId) {
                load.report(EVENT_CLICK);
                listener.onAdClick(adId);
            }

            @Override
            public void onAdClose(String adId) {
                load.report(EVENT_CLOSE);
                listener.onAdClose(adId);
            }
        });
    }

    /* 插页广告 */
    public void loadInterstitialAd(Activity activity, String unitId, float width, final InterstitialAdListener listener) {
        final AdLoad load = startLoad(USAGE_INTERSTITIAL, unitId);
        if (load.handler == null) {
            listener.onError(load.adId, load.code, load.message);
            return;
        }
        // Width is passed to the network; onAdLoad hands the caller only the adId, with no ad
        // object.
        load.handler.loadInterstitialAd(activity, load.request, width, new AdHandler.AdListener() {
            @Override
            public void onAdLoad() {
                load.report(EVENT_LOAD);
                listener.onAdLoad(load.adId);
            }

            @Override
            public void onAdClick() {
                load.report(EVENT_CLICK);
                listener.onAdClick(load.adId);
            }

            @Override
            public void onAdClose() {
                load.report(EVENT_CLOSE);
                listener.onAdClose(load.adId);
            }

            @Override
            public void onAdShow() {
                load.report(EVENT_SHOW);
                listener.onAdShow(load.adId);
            }

            @Override
            public void onError(int code, String msg) {
                load.error(code, msg);
                listener.onError(load.adId, code, msg);
            }
        });
    }

    /* Draw 视频广告 */
    public void loadDrawVideoAd(Activity activity, String unitId, int count, final DrawVideoAdListener listener) {
        final AdLoad load = startLoad(USAGE_DRAW_VIDEO, unitId);
        if (load.handler == null) {
            listener.onError(load.adId, load.code, load.message);
            return;
        }
        // Each ad's video start, resume, pause and completion are forwarded without a report;
        // load, show, click and error are reported under the load's adId.
        load.handler.loadDrawVideoAd(activity, load.request, count, new AdHandler.DrawAdListener() {
            @Override
            public void onAdLoad(List<DrawVideoAd> ads) {
                load.report(EVENT_LOAD);
                listener.onAdLoad(ads);
            }

            @Override
            public void onError(String adId, int code, String msg) {
                load.error(code, msg);
                listener.onError(adId != null ? adId : load.adId, code, msg);
            }

            @Override
            public void onVideoStart(String adId) {
                listener.onVideoStart(adId);
            }

            @Override
            public void onVideoResume(String adId) {
                listener.onVideoResume(adId);
            }

            @Override
            public void onVideoPause(String adId) {
                listener.onVideoPause(adId);
            }

            @Override
            public void onVideoComplete(String adId) {
                listener.onVideoComplete(adId);
            }

            @Override
            public void onAdShow(String adId) {
                load.report(EVENT_SHOW);
                listener.onAdShow(adId);
            }

            @Override
            public void onAdClick(String adId) {
                load.report(EVENT_CLICK);
                listener.onAdClick(adId);
            }
        });
    }

    /* Draw 视频页, 没有可投放的渠道或渠道没有该页面时为空页面并回调错误 */
    public Fragment getDrawVideoFragment(Activity activity, String unitId, final DrawVideoListener listener) {
        final AdLoad load = startLoad(USAGE_DRAW_PAGE, unitId);
        if (load.handler == null) {
            listener.onError(load.adId, load.code, load.message);
            // A failed page still yields an empty Fragment, so callers get a non-null result to
            // add.
            return new Fragment();
        }
        AdHandler.ContentPageListener pageListener = new AdHandler.ContentPageListener() {
            @Override
            public void onLoadFinish() {
                // Load finish is reported but not forwarded; DrawVideoListener has no such
                // callback.
                load.report(EVENT_LOAD);
            }

            @Override
            public void onError(String errorMsg) {
                // Every page error is passed on as ERROR_NO_CONFIG, whatever the network's cause.
                load.error(ERROR_NO_CONFIG, errorMsg);
                listener.onError(load.adId, ERROR_NO_CONFIG, errorMsg);
            }

            @Override
            public void onVideoShow(String adId, int itemType) {
                // Video callbacks are forwarded with the handler's item type and are not reported.
                listener.onVideoShow(adId, itemType);
            }

            @Override
            public void onVideoStart(String adId, int itemType) {
                listener.onVideoStart(adId, itemType);
            }

            @Override
            public void onVideoPause(String adId, int itemType) {
                listener.onVideoPause(adId, itemType);
            }

            @Override
            public void onVideoResume(String adId, int itemType) {
                listener.onVideoResume(adId, itemType);
            }

            @Override
            public void onVideoComplete(String adId, int itemType) {
                listener.onVideoComplete(adId, itemType);
            }

            @Override
            public void onVideoError(String adId, int itemType, int what) {
                listener.onVideoError(adId, itemType, what);
            }
        };
        Fragment fragment = load.handler.createDrawFragment(activity, load.request, pageListener);
        // A handler without a Draw page goes through the same error path, so the error is reported
        // and blocked, then an empty Fragment is returned.
        if (fragment == null) {
            pageListener.onError(ERROR_NO_CONFIG_MSG);
            return new Fragment();
        }
        return fragment;
    }

    /* 横版视频内容页, 没有可投放的渠道或渠道没有该页面时为空页面并回调错误 */
    public Fragment getHorizontalVideoFragment(Activity activity, String unitId, final HorizontalVideoListener listener) {
        final AdLoad load = startLoad(USAGE_CONTENT_PAGE, unitId);
        if (load.handler == null) {
            listener.onError(load.adId, load.code, load.message);
            return new Fragment();
        }
        AdHandler.FragmentLoadCallback callback = new AdHandler.FragmentLoadCallback() {
            @Override
            public void onError(int code, String msg) {
                load.error(code, msg);
                listener.onError(load.adId, code, msg);
            }
        };
        // Unlike the Draw page, the content page is created from the request alone, without the
        // activity.
        Fragment fragment = load.handler.createContentFragment(load.request, callback);
        if (fragment == null) {
            callback.onError(ERROR_NO_CONFIG, ERROR_NO_CONFIG_MSG);
            return new Fragment();
        }
        return fragment;
    }

    /* 互动广告: 打开该广告位设置的页面 (渠道广告位 id 即页面地址) */
    public void startWebActivity(Activity activity, String unitId, WebListener listener) {
        // Built directly rather than through startLoad: candidates are the networks named in the
        // unit's group, so a network with no ready handler can be picked, since no handler is
        // needed to open a page.
        AdLoad load = new AdLoad(USAGE_WEB, unitId);
        // The group is looked up only when some network is ready; otherwise the load fails with
        // ERROR_NOT_INIT.
        ConfigResponse.ConfigGroup group = isWorking() ? AdStrategyManager.getInstance().getConfigGroup(unitId) : null;
        if (group != null && group.getAdRequests() != null) {
            HashSet<String> networks = new HashSet<>();
            for (AdRequest request : group.getAdRequests()) {
                networks.add(request.getNetwork());
            }
            load.request = AdStrategyManager.getInstance().pickConfig(context, unitId, networks);
        }
        if (load.request == null) {
            // E.g. with handlers ready but no group or no pick, the code is ERROR_NO_CONFIG.
            listener.onError(load.adId, isWorking() ? ERROR_NO_CONFIG : ERROR_NOT_INIT,
                    isWorking() ? ERROR_NO_CONFIG_MSG : ERROR_NOT_INIT_MSG);
            return;
        }
        // Opening the page counts as a show; no request or load event is sent.
        load.report(EVENT_SHOW);
        Intent intent = new Intent(activity, WebActivity.class);
        intent.putExtra(WebActivity.KEY_URL, load.request.getUnitId());
        activity.startActivity(intent);
    }

    /**
     * 一次加载: 选出的渠道设置及其上报
     */
    public static class AdLoad {
        public final String usage;
        public final String unitId;
        /**
         * One random id per load ties all its reports and its reportBlocked call together.
         */
        public final String adId = DigestUtil.createRandomId();
        /**
         * Null until a pick succeeds; report and error read it, so they may only run for a load
         * that has a request.
         */
        public AdRequest request;
        public AdHandler handler;
        /**
         * code and message are set only when startLoad fails.
         */
        public int code;
        public String message;

        public AdLoad(String usage, String unitId) {
            this.usage = usage;
            this.unitId = unitId;
        }

        public final void report(int event) {
            EventReporter.getInstance().sendEvent(adId, usage, unitId, request.getNetwork(), request.getUnitId(), event, 0, null);
        }

        /** 上报错误, 并按规则暂停该渠道设置 */
        public final void error(int code, String msg) {
            EventReporter.getInstance().sendEvent(adId, usage, unitId, request.getNetwork(), request.getUnitId(), EVENT_ERROR, code, msg);
            // The same adId, usage and unit go to reportBlocked as to the error report.
            AdStrategyManager.getInstance().reportBlocked(usage, unitId, request, adId, code, msg);
        }
    }

    /** 初始化结果 */
    public interface InitListener {
        /**
         * Called when at least one network had finished init by the time the configuration was
         * handled.
         */
        void onSuccess();

        /**
         * The code given here is ERROR_NOT_INIT.
         */
        void onError(int code, String message);
    }

    /** 开屏广告回调 */
    public interface SplashAdListener {
        void onAdLoad(String adId);

        void onAdShow(String adId);

        void onAdClick(String adId);

        void onAdDismiss(String adId);

        /**
         * Also called with startLoad's code and message when no network could be picked.
         */
        void onError(String adId, int code, String message);
    }

    /** 激励视频广告回调 */
    public interface RewardVideoAdListener {
        void onAdLoad(String adId);

        void onVideoCached(String adId);

        void onAdShow(String adId);

        void onReward(String adId);

        void onAdClick(String adId);

        void onVideoComplete(String adId);

        void onAdClose(String adId);

        void onError(String adId, int code, String message);
    }

    /** 横幅广告回调 */
    public interface BannerAdListener {
        /**
         * The caller keeps the BannerAd to set its refresh interval and to destroy it.
         */
        void onAdLoad(String adId, BannerAd ad);

        void onAdShow(String adId);

        void onAdClose(String adId);

        void onAdClick(String adId);

        void onError(String adId, int code, String message);
    }

    /** 插页广告回调 */
    public interface InterstitialAdListener {
        void onAdLoad(String adId);

        void onAdShow(String adId);

        void onAdClose(String adId);

        void onAdClick(String adId);

        void onError(String adId, int code, String message);
    }

    /** 模板信息流广告回调 */
    public interface NativeExpressAdListener {
        /**
         * Gets the loaded ads as a list; each ad's id comes from getId.
         */
        void onAdLoad(List<NativeExpressAd> ads);

        void onError(String adId, int code, String message);

        void onAdShow(String adId);

        void onAdClose(String adId);

        void onAdClick(String adId);
    }

    /** Draw 视频广告回调 */
    public interface DrawVideoAdListener {
        void onAdLoad(List<DrawVideoAd> ads);

        void onError(String adId, int code, String message);

        void onVideoStart(String adId);

        void onVideoResume(String adId);

        void onVideoPause(String adId);

        void onVideoComplete(String adId);

        void onAdShow(String adId);

        void onAdClick(String adId);
    }

    /** Draw 视频页回调, adType 1 为内容, 其它为广告 */
    public interface DrawVideoListener {
        /**
         * adType is the item type the network passes through the Draw page callbacks.
         */
        void onVideoShow(String adId, int adType);

        void onVideoStart(String adId, int adType);

        void onVideoPause(String adId, int adType);

        void onVideoResume(String adId, int adType);

        void onVideoComplete(String adId, int adType);

        void onVideoError(String adId, int adType, int errorCode);

        boolean onVideoClick(int adType, boolean doDefault);

        /**
         * Gets ERROR_NO_CONFIG for page errors, or startLoad's error when nothing was picked.
         */
        void onError(String adId, int code, String message);
    }

    /** 横版视频页回调 */
    public interface HorizontalVideoListener {
        /**
         * Gets the network's code, or ERROR_NO_CONFIG when the handler has no content page.
         */
        void onError(String adId, int code, String message);
    }

    /** 互动广告页面回调 */
    public interface WebListener {
        /**
         * Gets ERROR_NOT_INIT or ERROR_NO_CONFIG; it is the only callback startWebActivity has.
         */
        void onError(String adId, int code, String message);
    }

    /** 横幅广告 */
    public interface BannerAd {
        void setRefreshInterval(int seconds);

        void destroy();
    }

    /** 模板信息流广告 */
    public interface NativeExpressAd {
        String getId();

        void render(ViewGroup container);

        void destroy();
    }

    /** Draw 视频广告 */
    public interface DrawVideoAd {
        String getId();

        String getImgUrl();

        void render(ViewGroup container);

        int getVideoDuration();

        void startVideo();

        void pauseVideo();

        void resumeVideo();

        void stopVideo();

        void destroy();
    }

    /** Draw 视频入口 */
    public interface DrawVideoEntry {
    }
}
