/*
 * Sends plugin events to one page view, the last one passed to setTarget, held weakly so the view
 * can still be freed; an event is dropped when no view is set or it is gone. getPrefs gives each
 * subclass its own private preferences file named lt_ plus its class simple name.
 */
package com.lt.plugin;

import android.content.Context;
import android.content.SharedPreferences;
import android.webkit.WebView;

import org.json.JSONObject;

import java.lang.ref.WeakReference;

/**
 * 插件向页面发送事件: window.LT.onEvent(name, event, data)
 */
public class PluginEvents {
    private static WeakReference<WebView> target = new WeakReference<>(null);

    /**
     * 接收事件的页面 (当前显示的 WebView)
     */
    public static void setTarget(WebView view) {
        target = new WeakReference<>(view);
    }

    public void sendEvent(String name, String event, String data) {
        final WebView view = target.get();
        if (view == null) {
            return;
        }
        // JSONObject.quote turns each part into a string literal, so data reaches LT.onEvent as a
        // string, not parsed JSON.
        final String js = "window.LT&&LT.onEvent(" + JSONObject.quote(name) + "," + JSONObject.quote(event) + ","
                + JSONObject.quote(data) + ")";
        view.post(() -> view.evaluateJavascript(js, null));
    }

    protected SharedPreferences getPrefs(Context context) {
        return context.getSharedPreferences("lt_" + getClass().getSimpleName(), Context.MODE_PRIVATE);
    }
}
