/*
 * Hosts a WebContainer in the activity layout and wires its WebView to plugin events, back
 * navigation and teardown.
 */
package com.lt.app;

import android.os.Bundle;
import android.view.ViewGroup;

import com.lt.app.model.PageConfig;
import com.lt.app.model.PageRequest;
import com.lt.app.views.WebContainer;
import com.lt.plugin.ActivityBase;
import com.lt.plugin.PluginEvents;
import com.lt.plugin.PluginResult;
import com.lt.plugin.SplashProvider;

/**
 * 页面: 启动时显示应用首页 (R.string.app_url), 新窗口显示 k_url
 */
public class BaseActivity extends ActivityBase {
    WebContainer container;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.lt_activity_web);
        container = new WebContainer(this, (ViewGroup) findViewById(R.id.container));
        PageConfig config = App.getSettings();
        container.loadPage(config, true, null);
        String url = getIntent().getStringExtra(WebUtils.K_URL);
        // The page config is loaded before the URL, and a missing extra falls back to config.url.
        container.loadUrl(new PageRequest(url != null ? url : config.url, config.page, true));
        SplashProvider splash = PluginResult.getSplashProvider();
        // The splash shows only on a fresh launch of the home page: not for new windows, not when
        // restoring saved state, and only if a plugin provides one.
        if (url == null && savedInstanceState == null && splash != null) {
            splash.showSplash(this);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Set on every resume, so the window in front receives plugin events.
        PluginEvents.setTarget(container.getWebView());
    }

    @Override
    public void onBackPressed() {
        // Order matters: leave full screen first, then step back through web history, and only
        // then close the activity.
        if (container.closeFullScreen()) {
            return;
        }
        if (container.getWebView().canGoBack()) {
            container.getWebView().goBack();
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        container.getWebView().destroy();
        super.onDestroy();
    }
}
