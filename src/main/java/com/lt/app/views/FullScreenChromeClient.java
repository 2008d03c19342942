/*
 * Passes load progress to the WebCallback and turns a page's file-chooser request into an Intent
 * carrying the capture flag under k_is_capture_enabled, plus the accepted MIME types.
 */
package com.lt.app.views;

import android.content.Intent;
import android.net.Uri;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.webview.WebViewEx;

/**
 * 进度和选择文件交给 WebCallback; 全屏视频由子类处理
 */
public class FullScreenChromeClient extends WebChromeClient {
    protected final WebViewEx webView;
    protected final WebCallback callback;

    public FullScreenChromeClient(WebViewEx webView, WebCallback callback) {
        this.webView = webView;
        this.callback = callback;
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        callback.onProgressChanged(webView, newProgress);
    }

    @Override
    public boolean onShowFileChooser(WebView view, ValueCallback<Uri[]> filePathCallback, FileChooserParams params) {
        Intent intent = params.createIntent();
        intent.putExtra("k_is_capture_enabled", params.isCaptureEnabled());
        callback.onShowFileChooser(filePathCallback, intent, params.getAcceptTypes());
        // True tells the WebView the request was taken, so filePathCallback has to be answered,
        // with null on cancel, or later choosers do not open.
        return true;
    }
}
