/*
 * Bridges plugin calls to the mob ad SDK. init2 or config starts the SDK and sets the initialized
 * flag. Each ad method then passes checkInitialized, parses its JSON into a model, and either
 * loads an ad through AdSdk or starts one of the plugin's ad activities. Callbacks are answered
 * with code 0 as soon as the request is issued, and later SDK outcomes arrive as events through
 * sendEvent under a per-format name. The banner is tracked in the root view by the fixed id 222,
 * which both the bannerAd removal path and loadBanner use.
 */
package com.lt.plugin.bm;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.lt.plugin.ActivityBase;
import com.lt.plugin.Callback;
import com.lt.plugin.JsonUtil;
import com.lt.plugin.PluginResult;
import com.lt.plugin.SplashActivityBase;
import com.lt.plugin.SplashProvider;
import com.lt.plugin.bm.model.UnitModel;
import com.lt.plugin.bm.model.SizeModel;
import com.lt.plugin.bm.model.UnitIdModel;
import com.lt.plugin.bm.model.UnitPosition;
import com.lt.plugin.bm.model.UrlModel;
import com.lt.plugin.bm_sdk.BmBase;
import com.lt.plugin.bm_sdk.model.AppModel;
import com.lt.plugin.bm_sdk.model.UserModel;
import com.mob.adsdk.AdConfig;
import com.mob.adsdk.AdSdk;

import org.json.JSONObject;

public class Bm extends BmBase implements SplashProvider {
    /**
     * Event group names passed as the first argument of sendEvent, so listeners can tell which ad
     * format raised an event.
     */
    private final String rewardVideoAdName = "RewardVideoAd";
    private final String interstitialAdName = "InterstitialAd";
    private final String bannerAdName = "BannerAd";
    /**
     * Shared-preferences key under which config stores the app id so init2 can reuse it on the
     * next start.
     */
    private final String appIdKey = "bm_appid";
    /**
     * Set only by a successful initSdk and never cleared; checkInitialized and showSplash refuse
     * work while it is false.
     */
    private boolean initialized = false;

    /**
     * Returns false without touching the SDK when the context, model or app id is missing. A blank
     * user id is left unset rather than sent as empty. Debug mode is switched on and multi-process
     * off on every init.
     */
    private boolean initSdk(Context context, AppModel app) {
        if (context == null || app == null || TextUtils.isEmpty(app.app_id)) {
            return false;
        }
        AdConfig config = new AdConfig();
        config.setDebug(true);
        config.setMultiProcess(false);
        config.setAppId(app.app_id);
        if (!TextUtils.isEmpty(app.user_id)) {
            config.setUserId(app.user_id);
        }
        AdSdk.getInstance().init(context, config, null);
        initialized = true;
        return true;
    }

    /**
     * Gate for each ad entry point. Before initialization it shows a toast and answers the
     * callback with code 1 and the same message. Callers must stop when it returns false.
     */
    private boolean checkInitialized(Context context, Callback callback) {
        if (initialized) {
            return true;
        } else {
            JsonUtil.toast(context, "没有初始化配置广告");
            PluginResult.send(1, "没有初始化配置广告", callback);
            return false;
        }
    }

    /**
     * Runs at application start. A stored app id from config wins over the p_bm_appid string
     * resource, so a runtime config survives restarts. If both are empty, initSdk returns false
     * and the flag stays off.
     */
    @Override
    public void init2(Application application) {
        AppModel appModel = new AppModel();
        appModel.app_id = getPrefs(application).getString(appIdKey, null);
        if (TextUtils.isEmpty(appModel.app_id)) {
            appModel.app_id = application.getString(R.string.p_bm_appid);
        }
        initSdk(application, appModel);
    }

    /**
     * With a ready activity the SDK starts now, and the id is saved only if that succeeded.
     * Otherwise the id is just saved so init2 picks it up on the next launch. Code 0 is sent in
     * both branches, whatever initSdk returned.
     */
    public void config(JSONObject params, ActivityBase activity, Callback callback) {
        AppModel app = JsonUtil.fromJson(params.toString(), AppModel.class);
        if (PluginResult.isActivityReady(activity)) {
            if (initSdk(activity.getApplicationContext(), app)) {
                getPrefs(activity).edit().putString(appIdKey, app.app_id).apply();
            }
        } else {
            getPrefs(activity).edit().putString(appIdKey, app.app_id).apply();
        }
        PluginResult.send(0, "", callback);
    }

    /**
     * Unlike the ad methods, this does not check initialized first. When the JSON does not parse
     * into a model it returns without answering the callback, as each ad method below also does.
     */
    public void setUserId(JSONObject params, ActivityBase activity, Callback callback) {
        UserModel user = JsonUtil.fromJson(params.toString(), UserModel.class);
        if (user == null) {
            return;
        }

        // An empty id is normalized to null before it reaches the SDK.
        if (TextUtils.isEmpty(user.user_id)) {
            user.user_id = null;
        }

        AdSdk.getInstance().setUserId(user.user_id);
        PluginResult.send(0, "", callback);
    }

    public void rewardVideoAd(JSONObject params, ActivityBase activity, Callback callback) {
        if (!checkInitialized(activity, callback)) {
            return;
        }
        UnitIdModel model = JsonUtil.fromJson(params.toString(), UnitIdModel.class);
        if (model == null) {
            return;
        }

        loadRewardVideo(activity, model, callback);
    }

    public void interstitialAd(JSONObject params, ActivityBase activity, Callback callback) {
        if (!checkInitialized(activity, callback)) {
            return;
        }

        SizeModel sizeModel = JsonUtil.fromJson(params.toString(), SizeModel.class);
        if (sizeModel == null) {
            return;
        }

        loadInterstitial(activity, sizeModel, callback);
    }

    public void bannerAd(JSONObject params, ActivityBase activity, Callback callback) {
        if (!checkInitialized(activity, callback)) {
            return;
        }

        UnitPosition unitPosition = JsonUtil.fromJson(params.toString(), UnitPosition.class);
        if (unitPosition == null) {
            return;
        }

        // Removal path: destroys the BannerAd kept in the container's tag, removes the container
        // and emits onAdClose. Code 0 is sent even when no banner was shown.
        if (unitPosition.remove) {
            ViewGroup rootGroup = activity.getRootGroup();
            if (rootGroup != null) {
                View view = rootGroup.findViewById(222);
                if (view != null) {
                    if (view.getTag() instanceof AdSdk.BannerAd) {
                        ((AdSdk.BannerAd) view.getTag()).destroy();
                    }
                    rootGroup.removeView(view);
                    sendEvent(bannerAdName, "onAdClose", "");
                }
            }
            PluginResult.send(0, "", callback);
            return;
        }

        loadBanner(activity, unitPosition, callback);
    }

    public void feedVideo(JSONObject params, ActivityBase activity, Callback callback) {
        if (!checkInitialized(activity, callback)) {
            return;
        }
        UnitModel unitModel = JsonUtil.fromJson(params.toString(), UnitModel.class);
        if (unitModel == null) {
            return;
        }

        // k_extra carries the unit id; the key must match what FeedVideoActivity reads.
        Intent intent = new Intent(activity, FeedVideoActivity.class);
        intent.putExtra("k_extra", unitModel.unit_id);
        activity.startActivity(intent);
        PluginResult.send(0, "", callback);
    }

    public void hVideo(JSONObject params, ActivityBase activity, Callback callback) {
        if (!checkInitialized(activity, callback)) {
            return;
        }
        UnitModel unitModel = JsonUtil.fromJson(params.toString(), UnitModel.class);
        if (unitModel == null) {
            return;
        }

        // HVideoActivity reads the unit id from k_extra; theme and title go along in k_dark_theme
        // and k_title.
        Intent intent = new Intent(activity, HVideoActivity.class);
        intent.putExtra("k_dark_theme", unitModel.isDarkTheme());
        intent.putExtra("k_title", unitModel.title);
        intent.putExtra("k_extra", unitModel.unit_id);
        activity.startActivity(intent);
        PluginResult.send(0, "", callback);
    }

    public void interactive(JSONObject params, ActivityBase activity, Callback callback) {
        if (!checkInitialized(activity, callback)) {
            return;
        }
        UnitModel unitModel = JsonUtil.fromJson(params.toString(), UnitModel.class);
        if (unitModel == null) {
            return;
        }

        // Only errors are forwarded, as an Interactive onError event shaped like id:u1 code:5
        // timeout.
        AdSdk.getInstance().startWebActivity(activity, unitModel.unit_id, new AdSdk.WebListener() {
            @Override
            public void onError(String adId, int code, String message) {
                sendEvent("Interactive", "onError", "id:" + adId + " code:" + code + " " + message);
            }
        });

        PluginResult.send(0, "", callback);
    }

    public void cpa(JSONObject params, ActivityBase activity, Callback callback) {
        if (!checkInitialized(activity, callback)) {
            return;
        }
        UrlModel urlModel = JsonUtil.fromJson(params.toString(), UrlModel.class);
        if (urlModel == null) {
            return;
        }

        // Here k_extra holds a URL, not a unit id; CpaActivity hands it straight to the SDK web
        // fragment.
        Intent intent = new Intent(activity, CpaActivity.class);
        intent.putExtra("k_dark_theme", urlModel.isDarkTheme());
        intent.putExtra("k_title", urlModel.title);
        intent.putExtra("k_extra", urlModel.url);
        activity.startActivity(intent);
        PluginResult.send(0, "", callback);
    }

    /**
     * Loads into a FrameLayout with id 222, replacing any earlier banner. The old ad is destroyed
     * and its view removed, but its layout params are kept so the new banner lands in the same
     * spot. The container is attached only once the SDK reports a load.
     */
    private void loadBanner(ActivityBase activity, UnitPosition unitPosition, Callback callback) {
        ViewGroup group = activity.getRootGroup();
        if (group == null) {
            return;
        }

        // The cast assumes whatever holds id 222 in the root group is a FrameLayout, as this
        // method creates.
        ViewGroup existing = (FrameLayout) group.findViewById(222);
        ViewGroup container = existing;
        FrameLayout.LayoutParams params;
        if (container == null) {
            container = (FrameLayout) View.inflate(activity, R.layout.bm_native_ad, null);
            container.setId(222);
            // A fresh container wraps its content and is centered horizontally; the top margin is
            // set below for both paths.
            params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
            params.gravity = Gravity.CENTER_HORIZONTAL;
        } else {
            if (existing.getTag() instanceof AdSdk.BannerAd) {
                ((AdSdk.BannerAd) existing.getTag()).destroy();
            }
            group.removeView(existing);
            params = (FrameLayout.LayoutParams) existing.getLayoutParams();
        }

        final ViewGroup finalContainer = container;
        final FrameLayout.LayoutParams finalParams = params;
        // Negative top values are clamped to 0 before the dp conversion, so top -20 gives no
        // margin while top 40 becomes 40 dp in pixels.
        params.topMargin = JsonUtil.dpToPx(activity, Math.max(unitPosition.top, 0));
        AdSdk.getInstance().loadBannerAd(activity, unitPosition.unit_id, container, unitPosition.width, unitPosition.height, new AdSdk.BannerAdListener() {
            private AdSdk.BannerAd currentAd = null;

            // Stores the ad in the container tag so a later reload or removal can destroy it. The
            // id check keeps the container from being added twice if the SDK reports another load.
            @Override
            public synchronized void onAdLoad(String adId, AdSdk.BannerAd bannerAd) {
                currentAd = bannerAd;
                finalContainer.setTag(bannerAd);
                if (group.findViewById(222) == null) {
                    group.addView(finalContainer, finalParams);
                }
                sendEvent(bannerAdName, "onAdLoad", adId);
            }

            @Override
            public void onAdShow(String adId) {
                sendEvent(bannerAdName, "onAdShow", adId);
            }

            // Destroys the ad this listener received and detaches its container, freeing id 222
            // for the next loadBanner.
            @Override
            public void onAdClose(String adId) {
                if (currentAd != null) {
                    currentAd.destroy();
                    currentAd = null;
                }
                group.removeView(finalContainer);
                sendEvent(bannerAdName, "onAdClose", adId);
            }

            @Override
            public void onAdClick(String adId) {
                sendEvent(bannerAdName, "onAdClick", adId);
            }

            @Override
            public void onError(String adId, int code, String message) {
                // Detail is formatted as adId: code N, message; for example, u1, 5 and timeout
                // give u1: code 5, timeout.
                sendEvent(bannerAdName, "onError", adId + ": code " + code + ", " + message);
            }
        });

        // Answered immediately; whether the banner loaded is known only from the events.
        PluginResult.send(0, "", callback);
    }

    /**
     * Forwards each interstitial callback as an InterstitialAd event with the ad id as detail. The
     * callback gets code 0 before any of these events arrive.
     */
    private void loadInterstitial(ActivityBase main, SizeModel sizeModel, Callback callback) {
        AdSdk.getInstance().loadInterstitialAd(main,
                sizeModel.unit_id,
                sizeModel.width,
                new AdSdk.InterstitialAdListener() {

                    @Override
                    public void onAdLoad(String adId) {
                        sendEvent(interstitialAdName, "onAdLoad", adId);
                    }

                    @Override
                    public void onAdShow(String adId) {
                        sendEvent(interstitialAdName, "onAdShow", adId);
                    }

                    @Override
                    public void onAdClose(String adId) {
                        sendEvent(interstitialAdName, "onAdClose", adId);
                    }

                    @Override
                    public void onAdClick(String adId) {
                        sendEvent(interstitialAdName, "onAdClick", adId);
                    }

                    @Override
                    public void onError(String adId, int code, String message) {
                        sendEvent(interstitialAdName, "onError", adId + ": code " + code + ", " + message);
                    }
                });

        PluginResult.send(0, "", callback);
    }

    /**
     * Same pattern for rewarded video, with cache, reward and completion callbacks also relayed as
     * their own events.
     */
    private void loadRewardVideo(ActivityBase main, UnitIdModel unitIdModel, Callback callback) {
        AdSdk.getInstance().loadRewardVideoAd(main,
                unitIdModel.unit_id,
                false,
                new AdSdk.RewardVideoAdListener() {
                    @Override
                    public void onAdLoad(String adId) {
                        sendEvent(rewardVideoAdName, "onAdLoad", adId);
                    }

                    @Override
                    public void onVideoCached(String adId) {
                        sendEvent(rewardVideoAdName, "onVideoCached", adId);
                    }

                    @Override
                    public void onAdShow(String adId) {
                        sendEvent(rewardVideoAdName, "onAdShow", adId);
                    }

                    @Override
                    public void onReward(String adId) {
                        sendEvent(rewardVideoAdName, "onReward", adId);
                    }

                    @Override
                    public void onAdClick(String adId) {
                        sendEvent(rewardVideoAdName, "onAdClick", adId);
                    }

                    @Override
                    public void onVideoComplete(String adId) {
                        sendEvent(rewardVideoAdName, "onVideoComplete", adId);
                    }

                    @Override
                    public void onAdClose(String adId) {
                        sendEvent(rewardVideoAdName, "onAdClose", adId);
                    }

                    @Override
                    public void onError(String adId, int code, String message) {
                        sendEvent(rewardVideoAdName, "onError", adId + ": code " + code + ", " + message);
                    }
                });

        PluginResult.send(0, "", callback);
    }

    /**
     * Returns false when the SDK is not initialized or the p_bm_splash_uid resource is empty.
     * Otherwise it starts SplashActivity with the p_bm_bottom flag, a timeout value of 5000 and
     * that unit id.
     */
    @Override
    public boolean showSplash(ActivityBase main) {
        if (!initialized) {
            return false;
        }
        String uid = main.getString(R.string.p_bm_splash_uid);
        if (TextUtils.isEmpty(uid)) {
            return false;
        }

        SplashActivityBase.show(main, SplashActivity.class, main.getResources().getBoolean(R.bool.p_bm_bottom), 5000, uid);
        return true;
    }
}
