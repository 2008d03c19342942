/*
 * Keeps plugins by class simple name and runs page calls on them by reflection. Results reach the
 * Callback as a JSONObject with code, msg and optional data; success sends code 0 with an empty
 * msg, and invoke reports its own failures with code 1. The typed getters return the first
 * registered plugin, in registration order, that implements the interface, or null.
 */
package com.lt.plugin;

import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

import java.lang.reflect.InvocationTargetException;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 插件登记和页面调用的结果: 页面按 插件名(类的简单名)、方法名和 JSON 参数调用
 * method(JSONObject, ActivityBase, Callback), 结果 {code, msg, data} 交给 Callback
 */
public class PluginResult {
    /**
     * LinkedHashMap keeps registration order; registering a second plugin with the same simple
     * name replaces the first but keeps its original position.
     */
    private static final Map<String, Object> plugins = new LinkedHashMap<>();

    public static void register(Object plugin) {
        plugins.put(plugin.getClass().getSimpleName(), plugin);
    }

    public static void invoke(ActivityBase activity, String plugin, String method, String params, Callback callback) {
        Object p = plugins.get(plugin);
        if (p == null) {
            error(1, "没有安装插件 " + plugin, callback);
            return;
        }
        try {
            // Null or empty params become {}; malformed JSON throws and is reported below as code
            // 1.
            JSONObject json = TextUtils.isEmpty(params) ? new JSONObject() : new JSONObject(params);
            // getMethod finds only public methods, inherited ones included, with exactly these
            // three parameter types; the return value is ignored, so the plugin answers through
            // the callback.
            p.getClass().getMethod(method, JSONObject.class, ActivityBase.class, Callback.class)
                    .invoke(p, json, activity, callback);
        } catch (NoSuchMethodException e) {
            error(1, "插件 " + plugin + " 没有方法 " + method, callback);
        } catch (InvocationTargetException e) {
            // Unwraps the exception thrown inside the plugin method, so msg names its real cause.
            error(1, String.valueOf(e.getCause()), callback);
        } catch (Exception e) {
            error(1, String.valueOf(e), callback);
        }
    }

    public static void send(int code, String msg, Callback callback) {
        answer(code, msg, null, callback);
    }

    public static void success(Object data, Callback callback) {
        answer(0, "", data, callback);
    }

    public static void error(int code, String msg, Callback callback) {
        answer(code, msg, null, callback);
    }

    private static void answer(int code, String msg, Object data, Callback callback) {
        if (callback == null) {
            return;
        }
        JSONObject result = new JSONObject();
        try {
            result.put("code", code);
            result.put("msg", msg);
            if (data != null) {
                // When wrap returns null, put leaves data out of the result.
                result.put("data", JSONObject.wrap(data));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        callback.callback(result);
    }

    public static boolean isActivityReady(ActivityBase activity) {
        return activity != null && !activity.isFinishing();
    }

    private static <T> T find(Class<T> type) {
        for (Object p : plugins.values()) {
            if (type.isInstance(p)) {
                return type.cast(p);
            }
        }
        return null;
    }

    public static IPluginApplicationInit getPluginInit() {
        return find(IPluginApplicationInit.class);
    }

    public static SplashProvider getSplashProvider() {
        return find(SplashProvider.class);
    }

    public static IDownloader getDownloader() {
        return find(IDownloader.class);
    }

    public static IFilePicker getFilePicker() {
        return find(IFilePicker.class);
    }

    public static IAudioRecorder getAudioRecorder() {
        return find(IAudioRecorder.class);
    }
}
