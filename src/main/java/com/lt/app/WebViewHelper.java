/*
 * Lets page script call registered plugins: prepare adds a window.LT object whose call stores a
 * callback under a new string id and hands plugin, method, JSON params and id to LTNative.call.
 * The result comes back through answer, which runs LT.onResult with that id to fire and delete the
 * stored callback.
 */
package com.lt.app;

import android.webkit.JavascriptInterface;

import com.lt.plugin.ActivityBase;
import com.lt.plugin.PluginResult;
import com.webview.WebViewEx;

import org.json.JSONObject;

/**
 * 页面调用插件的桥: 页面用 LT.call(插件, 方法, 参数, 回调), 插件事件用 LT.on(插件, 事件, 处理函数)
 */
public class WebViewHelper {
    static final String NAME = "LTNative";
    private static final String SCRIPT = "if(!window.LT){window.LT={id:0,cbs:{},ls:{},"
            + "call:function(p,m,a,cb){var i=String(++LT.id);if(cb)LT.cbs[i]=cb;" + NAME + ".call(p,m,JSON.stringify(a||{}),i);},"
            + "onResult:function(i,r){var c=LT.cbs[i];delete LT.cbs[i];if(c)c(r);},"
            + "on:function(n,e,f){var k=n+'.'+e;(LT.ls[k]=LT.ls[k]||[]).push(f);},"
            + "onEvent:function(n,e,d){(LT.ls[n+'.'+e]||[]).forEach(function(f){f(d);});}};}";

    private final ActivityBase activity;
    private final WebViewEx webView;

    WebViewHelper(ActivityBase activity, WebViewEx webView) {
        this.activity = activity;
        this.webView = webView;
    }

    /**
     * 页面的 LT 对象 (已有则不变)
     */
    public static void prepare(WebViewEx webView) {
        webView.evaluateJavascript(SCRIPT, null);
    }

    @JavascriptInterface
    public void call(final String plugin, final String method, final String params, final String id) {
        // JavaScript interface methods run on a WebView background thread, so the plugin call is
        // posted to the view's thread.
        webView.post(() -> PluginResult.invoke(activity, plugin, method, params, result -> answer(id, result)));
    }

    private void answer(String id, Object result) {
        final String js = "window.LT&&LT.onResult(" + JSONObject.quote(id) + "," + result + ")";
        webView.post(() -> webView.evaluateJavascript(js, null));
    }
}
