/*
 * Hosts a BWebView that loads the URL passed in through the fragment arguments; pages in it can
 * reach ads through JsAdBridge. newInstance stores the URL and onCreateView reads it back. Links
 * whose scheme is in BWebView.HTTP_SCHEMES stay in the view; any other link goes to the system.
 * onDestroyView removes every bridge banner and native ad before it destroys the view.
 */
package com.mob.adsdk;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import ad.setup.JsAdBridge;

/**
 * 在 BWebView 中显示网页，页面可通过 JsAdBridge 调用广告
 */
public class WebFragment extends Fragment {

    public static final String KEY_URL = "url";

    private BWebView webView;

    /**
     * The URL is kept in the arguments Bundle, not a field, so onCreateView can read it back under
     * KEY_URL.
     */
    public static WebFragment newInstance(String url) {
        WebFragment fragment = new WebFragment();
        Bundle args = new Bundle();
        args.putString(KEY_URL, url);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        webView = (BWebView) inflater.inflate(R.layout.adsdk_web_fragment, container, false);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // http/https 在本页打开，其它协议交给系统
                if (BWebView.HTTP_SCHEMES.contains(Uri.parse(url).getScheme())) {
                    // Returning false lets the WebView load the link itself.
                    return false;
                }
                // Other schemes go to the system as an ACTION_VIEW intent; if no app can open it,
                // the exception is printed and the link is still consumed.
                try {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return true;
            }
        });
        webView.loadUrl(getArguments().getString(KEY_URL));
        return webView;
    }

    @Override
    public void onDestroyView() {
        // The bridge calls are static, so every banner and native ad it holds is destroyed, not
        // just those from this page.
        JsAdBridge.destroyAllBanner();
        JsAdBridge.destroyAllNative();
        if (webView != null) {
            webView.destroy();
            // Clearing the field stops the fragment keeping a destroyed view.
            webView = null;
        }
        super.onDestroyView();
    }
}
