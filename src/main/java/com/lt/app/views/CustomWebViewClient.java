/*
 * Passes navigation and page-load events to a WebCallback with the WebViewEx given at
 * construction. A link goes first to the callback; if the callback does not take it, a self: or
 * blank: link is loaded in this same view without its prefix, and any other link is left to the
 * WebView.
 */
package com.lt.app.views;

import android.annotation.TargetApi;
import android.graphics.Bitmap;
import android.os.Build;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.lt.app.helper.PageState;
import com.webview.WebRequest;
import com.webview.WebViewEx;

/**
 * 链接和页面加载交给 WebCallback; 留在本页的 self: / blank: 链接去掉前缀后加载
 */
public class CustomWebViewClient extends WebViewClient {
    private final WebViewEx webView;
    private final WebCallback callback;

    public CustomWebViewClient(WebViewEx webView, WebCallback callback) {
        this.webView = webView;
        this.callback = callback;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // The pre-Android 7.0 callback gives only the URL, so the request is built as a
        // main-frame, user-initiated, non-redirect load.
        return route(new WebRequest(url, false, true, true));
    }

    @TargetApi(Build.VERSION_CODES.N)
    @Override
    public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
        return route(new WebRequest(request.getUrl().toString(), request.isRedirect(),
                request.isForMainFrame(), request.hasGesture()));
    }

    private boolean route(WebRequest request) {
        if (callback.shouldOverrideUrlLoading(webView, request)) {
            return true;
        }
        String scheme = PageState.schemeOf(request.url);
        if ("self".equals(scheme) || "blank".equals(scheme)) {
            // E.g. self:page.html has scheme self, and substring(5) leaves page.html; the scheme
            // is lower-cased, so SELF: is handled the same.
            webView.loadUrl(request.url.substring(scheme.length() + 1));
            return true;
        }
        return false;
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        callback.onPageStarted(webView, url, favicon);
    }

    @Override
    public void onPageCommitVisible(WebView view, String url) {
        callback.onPageCommitVisible(webView, url);
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        callback.onPageFinished(webView, url);
    }
}
