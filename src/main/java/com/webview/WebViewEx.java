/*
 * WebView subclass that sets the user agent, runs a stored script when told the page has finished
 * loading, and draws itself into a bitmap for screenshots.
 */
package com.webview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.text.TextUtils;
import android.view.View;

import com.lt.plugin.SimpleCallback;

/**
 * 应用的 WebView: UA, 注入脚本, 截屏
 */
public class WebViewEx extends android.webkit.WebView {
    private String injectScript;

    public WebViewEx(Context context) {
        super(context);
    }

    public View getViewEx() {
        return this;
    }

    /**
     * ua 不为空时用 ua, 否则 defaultUa 加上 uaExt
     */
    public void applyUserAgent(String defaultUa, String ua, String uaExt) {
        // Example: with ua empty, defaultUa "X" and uaExt "app/1", the result is "X app/1"; a
        // non-empty ua replaces both.
        if (!TextUtils.isEmpty(ua)) {
            getSettings().setUserAgentString(ua);
        } else {
            getSettings().setUserAgentString(TextUtils.isEmpty(uaExt) ? defaultUa : defaultUa + " " + uaExt);
        }
    }

    public void setInjectScript(String script) {
        this.injectScript = script;
    }

    /**
     * 页面加载完成: 执行注入的脚本
     */
    public void finishLoad() {
        if (!TextUtils.isEmpty(injectScript)) {
            evaluateJavascript(injectScript, null);
        }
    }

    /**
     * 截屏
     *
     * @param capturePage true: 整个页面, false: 可见部分
     */
    public void capture(boolean capturePage, SimpleCallback<Bitmap> callback) {
        // getContentHeight is in CSS pixels, so it is scaled by density: a content height of 2000
        // at density 2.0 gives a 4000-pixel bitmap.
        int height = capturePage ? (int) (getContentHeight() * getResources().getDisplayMetrics().density) : getHeight();
        // Both sizes are clamped to at least 1 because createBitmap rejects zero, as happens
        // before layout.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(getWidth(), 1), Math.max(height, 1), Bitmap.Config.ARGB_8888);
        draw(new Canvas(bitmap));
        // The callback runs synchronously on the calling thread.
        callback.callback(bitmap);
    }
}
