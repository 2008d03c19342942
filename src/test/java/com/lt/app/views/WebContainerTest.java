/*
 * Puts a WebContainer into a BaseActivity and tests its link routing, the offline toast, the
 * progress bar and page listener, popups and the full-screen custom view. setUp gives a PageConfig
 * shared with the container: URL prefixes for the browser and for a new window, a user-agent
 * suffix, and a flag that injects the app's script. It then loads the start page. routed() calls
 * the WebViewClient's string overload directly, asserts whether the URL was handled, and returns
 * the intent that was started, if any.
 */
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
import android.webkit.WebResourceRequest;
import android.webkit.WebViewClient;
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

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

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
        // URLs that begin with one of these prefixes go to the external browser (browserUrls) or
        // to a new in-app window (blankUrls), as the routing test shows.
        config.page.browserUrls = new String[]{"https://out."};
        config.page.blankUrls = new String[]{"https://new."};
        config.flags = 1L << 8; // 注入应用的脚本
        container.loadPage(config, false, null);
        // With the last argument set to false, routing stops sending blankUrls matches to a new
        // window; see the later loadUrl in the routing test.
        container.loadUrl(new PageRequest(config.url, config.page, true));
        webView = container.getWebView();
    }

    /**
     * Passes the URL as the assertion message. getNextStartedActivity removes the intent it
     * returns, so each call sees only the activity started by this route, or null.
     */
    private Intent routed(String url, boolean handled) {
        assertEquals(url, handled, shadowOf(webView).getWebViewClient().shouldOverrideUrlLoading(webView, url));
        return shadowOf(activity).getNextStartedActivity();
    }

    /**
     * A tapped or untapped main-frame GET request, without redirect, used to test the
     * WebResourceRequest overload.
     */
    private static WebResourceRequest link(String url, boolean tapped) {
        return new WebResourceRequest() {
            public Uri getUrl() {
                return Uri.parse(url);
            }

            public boolean isForMainFrame() {
                return true;
            }

            public boolean isRedirect() {
                return false;
            }

            public boolean hasGesture() {
                return tapped;
            }

            public String getMethod() {
                return "GET";
            }

            public Map<String, String> getRequestHeaders() {
                return null;
            }
        };
    }

    @Test
    public void routesLinksBySchemeAndUrlLists() {
        // The browser: prefix is removed, and the rest of the URL becomes the intent's data.
        assertEquals(Uri.parse("https://b.test/x"), routed("browser:https://b.test/x", true).getData());
        assertEquals(Intent.ACTION_VIEW, routed("https://out.test/", true).getAction());
        // The blank: prefix opens an in-app page and passes the URL in the "k_url" extra.
        assertEquals("https://n.test/", routed("blank:https://n.test/", true).getStringExtra("k_url"));
        assertEquals(BaseActivity.class.getName(), routed("https://new.test/", true).getComponent().getClassName());
        // The self: prefix starts no activity; the URL is loaded in the same WebView instead.
        assertNull(routed("self:https://s.test/", true));
        assertEquals("https://s.test/", shadowOf(webView).getLastLoadedUrl());
        assertNull(routed("https://plain.test/", false));
        // The container reads this shared config when it routes, so changing the flags takes
        // effect without loading the page again.
        config.flags = 1L << 2; // 其他链接在新窗口打开
        assertEquals("https://plain.test/", routed("https://plain.test/", true).getStringExtra("k_url"));
        // 只有点击的链接按设置在新窗口打开, 页面脚本的跳转留在本页
        WebViewClient client = shadowOf(webView).getWebViewClient();
        assertFalse(client.shouldOverrideUrlLoading(webView, link("https://new.test/", false)));
        assertTrue(client.shouldOverrideUrlLoading(webView, link("https://new.test/", true)));
        assertNotNull(shadowOf(activity).getNextStartedActivity());
        container.loadUrl(new PageRequest(config.url, config.page, false));
        assertNull(routed("https://new.test/", false));
        // uaExt is appended to the default user agent after a space.
        assertTrue(webView.getSettings().getUserAgentString().endsWith(" LTApp"));
    }

    @Test
    public void warnsWithoutNetwork() {
        ConnectivityManager cm = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Keeps the current network so it can be put back at the end of the test.
        android.net.NetworkInfo info = cm.getActiveNetworkInfo();
        shadowOf(cm).setActiveNetworkInfo(null);
        // The connectivity broadcast is delivered on the main looper; idling lets the container
        // see that there is no network before routing.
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
        List<String> events = new ArrayList<>();
        container.setPageListener(new WebContainer.PageListener() {
            public void onPageStarted(WebViewEx view, String url) {
                events.add("started");
            }

            public void onPageFinished(WebViewEx view, String url) {
                events.add("finished " + url);
            }
        });
        View progressBar = activity.findViewById(R.id.progressBar);
        // onPageStarted shows the progress bar but does not reach the listener; only
        // onPageFinished is recorded.
        shadowOf(webView).getWebViewClient().onPageStarted(webView, config.url, null);
        assertTrue(events.isEmpty());
        assertEquals(View.VISIBLE, progressBar.getVisibility());
        shadowOf(webView).getWebChromeClient().onProgressChanged(webView, 60);
        assertEquals(60, ((android.widget.ProgressBar) progressBar).getProgress());
        shadowOf(webView).getWebViewClient().onPageFinished(webView, config.url);
        assertEquals("[finished https://start.test/]", events.toString());
        // The injected script is evaluated when the page finishes, because setUp set flag bit 8.
        assertTrue(shadowOf(webView).getLastEvaluatedJavascript().startsWith("// The app owner's script"));

        PopupConfig popup = new PopupConfig();
        popup.visible = true;
        popup.style = 2;
        // Applying the same PopupConfig again with visible false hides the window that the first
        // call showed.
        container.applyPopup(popup);
        PopupWindow window = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(window.isShowing());
        popup.visible = false;
        container.applyPopup(popup);
        assertFalse(window.isShowing());

        final boolean[] hidden = {false};
        WebChromeClient chrome = shadowOf(webView).getWebChromeClient();
        // Showing a custom view hides the WebView and, after the looper idles, adds the fragment
        // tagged "full_screen".
        chrome.onShowCustomView(new View(activity), () -> hidden[0] = true);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, webView.getVisibility());
        assertNotNull(activity.getSupportFragmentManager().findFragmentByTag("full_screen"));
        chrome.onHideCustomView();
        assertTrue(hidden[0]);
        assertEquals(View.VISIBLE, webView.getVisibility());
        // Once the custom view is hidden, there is nothing open, so closeFullScreen returns false.
        assertFalse(container.closeFullScreen());
        hidden[0] = false;
        chrome.onShowCustomView(new View(activity), () -> hidden[0] = true);
        shadowOf(Looper.getMainLooper()).idle();
        // closeFullScreen returns true when a custom view is open; idling then runs the view's
        // hide callback and shows the WebView again.
        assertTrue(container.closeFullScreen());
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(hidden[0]);
        assertEquals(View.VISIBLE, webView.getVisibility());
        // 下拉刷新没有选购: WebView 直接放在容器里
        assertSame(box, webView.getParent());
    }
}
