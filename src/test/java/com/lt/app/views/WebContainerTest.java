package com.lt.app.views;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.widget.FrameLayout;
import android.widget.PopupWindow;

import com.lt.app.BaseActivity;
import com.lt.app.R;
import com.lt.app.model.PageConfig;
import com.lt.app.model.PageRequest;
import com.lt.app.model.PopupConfig;
import com.webview.WebViewEx;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class WebContainerTest {
    private BaseActivity activity;
    private FrameLayout box;
    private WebContainer container;
    private PageConfig config;
    private WebViewEx webView;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(BaseActivity.class).setup().get();
        box = new FrameLayout(activity);
        ((ViewGroup) activity.findViewById(R.id.container)).addView(box);
        container = new WebContainer(activity, box);
        config = new PageConfig();
        config.url = "https://start.test/";
        config.uaExt = "LTApp";
        config.page.browserUrls = new String[]{"https://out."};
        config.page.blankUrls = new String[]{"https://new."};
        config.flags = 1L << 8; // 注入应用的脚本
        container.loadPage(config, false, null);
        container.loadUrl(new PageRequest(config.url, config.page, true));
        webView = container.getWebView();
    }

    private Intent routed(String url, boolean handled) {
        assertEquals(url, handled, shadowOf(webView).getWebViewClient().shouldOverrideUrlLoading(webView, url));
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void routesLinksBySchemeAndUrlLists() {
        assertEquals(Uri.parse("https://b.test/x"), routed("browser:https://b.test/x", true).getData());
        assertEquals(Intent.ACTION_VIEW, routed("https://out.test/", true).getAction());
        assertEquals("https://n.test/", routed("blank:https://n.test/", true).getStringExtra("k_url"));
        assertEquals(BaseActivity.class.getName(), routed("https://new.test/", true).getComponent().getClassName());
        assertNull(routed("self:https://s.test/", true));
        assertEquals("https://s.test/", shadowOf(webView).getLastLoadedUrl());
        assertNull(routed("https://plain.test/", false));
        config.flags = 1L << 2; // 其他链接在新窗口打开
        assertEquals("https://plain.test/", routed("https://plain.test/", true).getStringExtra("k_url"));
        container.loadUrl(new PageRequest(config.url, config.page, false));
        assertNull(routed("https://new.test/", false));
        assertTrue(webView.getSettings().getUserAgentString().endsWith(" LTApp"));
    }

    @Test
    public void warnsWithoutNetwork() {
        ConnectivityManager cm = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        android.net.NetworkInfo info = cm.getActiveNetworkInfo();
        shadowOf(cm).setActiveNetworkInfo(null);
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        shadowOf(Looper.getMainLooper()).idle();
        routed("https://plain.test/", false);
        assertEquals(activity.getString(R.string.e_no_net), ShadowToast.getTextOfLatestToast());
        shadowOf(cm).setActiveNetworkInfo(info);
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void showsProgressPopupAndFullScreen() {
        View progressBar = activity.findViewById(R.id.progressBar);
        shadowOf(webView).getWebViewClient().onPageStarted(webView, config.url, null);
        assertEquals(View.VISIBLE, progressBar.getVisibility());
        shadowOf(webView).getWebChromeClient().onProgressChanged(webView, 60);
        assertEquals(60, ((android.widget.ProgressBar) progressBar).getProgress());
        shadowOf(webView).getWebViewClient().onPageFinished(webView, config.url);
        assertTrue(shadowOf(webView).getLastEvaluatedJavascript().startsWith("// The app owner's script"));

        PopupConfig popup = new PopupConfig();
        popup.visible = true;
        popup.style = 2;
        container.applyPopup(popup);
        PopupWindow window = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(window.isShowing());
        popup.visible = false;
        container.applyPopup(popup);
        assertFalse(window.isShowing());

        final boolean[] hidden = {false};
        WebChromeClient chrome = shadowOf(webView).getWebChromeClient();
        chrome.onShowCustomView(new View(activity), () -> hidden[0] = true);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, webView.getVisibility());
        assertNotNull(activity.getSupportFragmentManager().findFragmentByTag("full_screen"));
        chrome.onHideCustomView();
        assertTrue(hidden[0]);
        assertEquals(View.VISIBLE, webView.getVisibility());
        assertFalse(container.closeFullScreen());
        hidden[0] = false;
        chrome.onShowCustomView(new View(activity), () -> hidden[0] = true);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(container.closeFullScreen());
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(hidden[0]);
        assertEquals(View.VISIBLE, webView.getVisibility());
        // 下拉刷新没有选购: WebView 直接放在容器里
        assertSame(box, webView.getParent());
    }
}
