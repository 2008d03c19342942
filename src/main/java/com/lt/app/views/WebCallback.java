/*
 * Events the WebView clients pass on, each with the WebViewEx concerned; a true result from
 * shouldOverrideUrlLoading means the handler took the link, and CustomWebViewClient does nothing
 * more with it.
 */
package com.lt.app.views;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.webkit.ValueCallback;

import com.webview.WebRequest;
import com.webview.WebViewEx;

/**
 * WebView 的事件, 交给 WebContainer 处理
 */
public interface WebCallback {
    void onShowFileChooser(ValueCallback<Uri[]> filePathCallback, Intent intent, String[] mimeTypes);

    /**
     * 页面内容开始显示
     */
    void onPageCommitVisible(WebViewEx view, String url);

    boolean shouldOverrideUrlLoading(WebViewEx view, WebRequest request);

    void onPageStarted(WebViewEx view, String url, Bitmap favicon);

    void onPageFinished(WebViewEx view, String url);

    void onProgressChanged(WebViewEx view, int progress);
}
