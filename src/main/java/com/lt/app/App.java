/*
 * Application that sets up crash handling, network watching and activity tracking, then builds the
 * plugins named in a resource array and runs their startup hooks. It keeps itself in a static
 * field, so getInstance and getSettings work from anywhere once onCreate has run. It tracks the
 * last created or resumed activity through a weak reference, and helpers report network state,
 * user agents and app identity.
 */
package com.lt.app;

import android.app.Activity;
import android.app.Application;
import android.content.pm.PackageInfo;
import android.os.Bundle;
import android.webkit.WebSettings;

import com.lt.app.files.CrashHandler;
import com.lt.app.model.PageConfig;
import com.lt.plugin.IPluginApplicationInit;
import com.lt.plugin.IUApp;
import com.lt.plugin.PluginResult;
import com.lt.plugin.a.AppInfo;

import java.lang.ref.WeakReference;

import app.network.NetworkReceiver;
import app.network.NetworkType;
import app.network.NetworkUtils;

public class App extends Application implements Application.ActivityLifecycleCallbacks {
    private static App instance;
    private static PageConfig settings;
    private WeakReference<Activity> currentActivity = new WeakReference<>(null);

    public static App getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Set before anything else, so the plugins started below can reach getInstance and
        // getSettings.
        instance = this;
        CrashHandler.getInstance().register();
        NetworkReceiver.registerReceiver(this);
        registerActivityLifecycleCallbacks(this);
        loadPlugins(getResources().getStringArray(R.array.plugins));
    }

    /**
     * 创建插件 (类名列表 R.array.plugins) 并登记, 然后做启动时的初始化
     */
    void loadPlugins(String[] classNames) {
        for (String name : classNames) {
            try {
                // Each class needs a public no-argument constructor. It is registered before its
                // hooks run, so a plugin whose init throws stays registered; a plugin implementing
                // both interfaces gets preInit, init and init2 in that order.
                Object plugin = Class.forName(name).newInstance();
                PluginResult.register(plugin);
                if (plugin instanceof IUApp) {
                    ((IUApp) plugin).preInit(this);
                    ((IUApp) plugin).init(this);
                }
                if (plugin instanceof IPluginApplicationInit) {
                    ((IPluginApplicationInit) plugin).init2(this);
                }
            } catch (Exception e) {
                // Exceptions are caught per plugin, so the remaining plugins still load; Errors
                // are not caught.
                e.printStackTrace();
            }
        }
    }

    /**
     * 购买检查: 应用的主人是否选购了该功能。这里没有选购任何功能。
     */
    public static boolean isFeatureEnabled(int feature, boolean check) {
        return false;
    }

    public static PageConfig getSettings() {
        // Built once on the first call. It needs onCreate to have set instance, or this throws
        // NullPointerException.
        if (settings == null) {
            settings = new PageConfig();
            settings.url = instance.getString(R.string.app_url);
        }
        return settings;
    }

    public Activity getCurrentActivity() {
        // Returns null before any activity exists or once the activity is collected. The reference
        // is not cleared on destroy, so it can still name a finished activity.
        return currentActivity.get();
    }

    public boolean isNetworkAvailable() {
        // Every type except NETWORK_NO, including NETWORK_UNKNOWN, counts as available.
        return NetworkReceiver.SingletonHolder.getInstance().networkType != NetworkType.NETWORK_NO;
    }

    /**
     * @param web true: WebView 的默认 UA, false: 系统 http.agent
     */
    public String getUserAgent(boolean web) {
        return web ? WebSettings.getDefaultUserAgent(this) : NetworkUtils.getUserAgent();
    }

    public AppInfo getAppInfo() {
        AppInfo info = new AppInfo();
        info.appName = getString(R.string.app_name);
        info.appId = getPackageName();
        try {
            PackageInfo pi = getPackageManager().getPackageInfo(getPackageName(), 0);
            // On failure versionCode keeps its default, while name and id are already filled.
            info.versionCode = pi.versionCode;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return info;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        currentActivity = new WeakReference<>(activity);
    }

    @Override
    public void onActivityResumed(Activity activity) {
        currentActivity = new WeakReference<>(activity);
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
