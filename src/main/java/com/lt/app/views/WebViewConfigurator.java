/*
 * Turns on JavaScript, DOM storage and database, file access, script-opened windows and
 * wide-viewport overview layout for a WebView, then sends its downloads to a DownloadListener.
 */
package com.lt.app.views;

import android.os.Build;
import android.webkit.WebSettings;

import com.lt.app.files.DownloadListener;
import com.lt.app.model.PageConfig;
import com.webview.WebViewEx;

/**
 * WebView 的设置和下载
 */
public class WebViewConfigurator {

    public static void configure(WebViewEx webView, PageConfig config) {
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setDatabaseEnabled(true);
        settings.setAllowFileAccess(true);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        // Mixed content mode exists from Android 5.0; this setting lets HTTP resources load inside
        // HTTPS pages.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }
        final DownloadListener listener = new DownloadListener(webView.getContext());
        // A method reference adapts the listener to the WebView's interface.
        webView.setDownloadListener(listener::onDownloadStart);
    }
}
