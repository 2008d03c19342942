/*
 * WebView subclass for ad pages that applies a fixed settings profile when built. Both
 * constructors run initSettings after the DWebView superclass is constructed. That step enables
 * JavaScript, storage and caching, tags the user agent with the SDK version and build code, and
 * registers a JsAdBridge object for page scripts. Touch handling shifts the page down one pixel
 * when a press lands at the top.
 */
package com.mob.adsdk;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.webkit.WebSettings;

import com.mob.adsdk.widget.dsbridge.DWebView;

import ad.setup.JsAdBridge;
import ads.crypto.Crypto;
import ads.util.StringDecoder;

import java.util.Arrays;
import java.util.List;

public class BWebView extends DWebView {

    public static final List<String> USED_SCHEMES = Arrays.asList("tel:", "mailto:", "geo:0,0?q=", "file", "content", "assets", "drawable",
            "ftp", "ssh", "telnet");
    public static final List<String> HTTP_SCHEMES = Arrays.asList("http", "https");

    public BWebView(Context context) {
        super(context);
        initSettings();
    }

    public BWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initSettings();
    }

    @SuppressLint("SetJavaScriptEnabled")
    private void initSettings() {
        WebSettings settings = getSettings();
        settings.setSavePassword(false);
        settings.setSaveFormData(false);
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setAllowFileAccess(true);
        settings.setSupportZoom(true);
        settings.setBuiltInZoomControls(false);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setPluginState(WebSettings.PluginState.ON);

        // Mixed content mode exists only from API 21, hence the version check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }

        settings.setCacheMode(WebSettings.LOAD_DEFAULT);

        // A private app directory that serves as the path for both database and app-cache storage.
        String cacheDirPath = getContext().getApplicationContext().getDir(StringDecoder.decode("\\=[=;69"), Context.MODE_PRIVATE).getPath();
        settings.setTextZoom(100);
        //设置数据库缓存路径
        try {
            // Each storage setup sits in its own try, so a failure in one does not skip the other
            // or the user-agent step.
            settings.setDatabaseEnabled(true);
            settings.setDatabasePath(cacheDirPath);
        } catch (Exception e) {
            e.printStackTrace();
        }
        //设置Application Caches 缓存目录
        try {
            settings.setAppCacheEnabled(true);
            settings.setAppCachePath(cacheDirPath);
            // The cap is 5 * 1024 * 1024 = 5,242,880 bytes.
            settings.setAppCacheMaxSize(5 * 1024 * 1024);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The build code falls back to 0 if Crypto throws anything, even an Error. The suffix then
        // reads versionCode.build, e.g. version 12 with build 0 gives 12.0.
        int build = 0;
        try {
            build = Crypto.getBuildCode();
        } catch (Throwable e) {
        }
        settings.setUserAgentString(settings.getUserAgentString() + StringDecoder.decode("~1/<=:o") + AdSdk.getVersionCode() + "." + build);
        addJavascriptObject(new JsAdBridge(this), StringDecoder.decode("=:K:3"));
    }

    /**
     * @param object 自定义JS业务类
     * @param name   映射名称
     */
    @Override
    public void addJavascriptObject(Object object, String name) {
        super.addJavascriptObject(object, name);
    }

    /**
     * Only ACTION_DOWN at scroll offset 0 or less triggers the shift to y=1. After that the event,
     * like every other one, still goes to DWebView.
     */
    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            if (getScrollY() <= 0) { //在顶部按下时下移一像素
                scrollTo(0, 1);
            }
        }
        return super.onTouchEvent(event);
    }

    @Override
    public void removeJavascriptObject(String namespace) {
        super.removeJavascriptObject(namespace);
    }


}
