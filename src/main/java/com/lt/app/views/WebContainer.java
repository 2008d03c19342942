/*
 * Hosts one WebView for an activity, optionally wrapped in a SwipeRefreshLayout, and wires up its
 * page loading, navigation, file chooser and fullscreen video. loadPage must run before the
 * methods that read config, because it stores the PageConfig and then builds the web and chrome
 * clients from it in setupWebView. Both clients share one WebCallback, which forwards page start
 * and finish to the PageListener and routes link clicks to external or new windows. The same
 * callback drives either a top progress bar or a centered loading popup, depending on the config's
 * ls value. multipleWindow, set by loadUrl, decides whether links may leave this WebView at all.
 */
package com.lt.app.views;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.support.v4.app.DialogFragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.widget.PopupWindow;
import android.widget.ProgressBar;

import com.lt.app.App;
import com.lt.app.FileChooserUtils;
import com.lt.app.R;
import com.lt.app.WebUtils;
import com.lt.app.WebViewHelper;
import com.lt.app.files.FileChooser;
import com.lt.app.helper.PageState;
import com.lt.app.helper.PopupFactory;
import com.lt.app.helper.RefreshHelper;
import com.lt.app.helper.ScriptInjector;
import com.lt.app.model.PageConfig;
import com.lt.app.model.PageRequest;
import com.lt.app.model.PopupConfig;
import com.lt.app.fragment.FullScreenFragment;
import com.lt.plugin.ActivityBase;
import com.webview.WebRequest;
import com.webview.WebViewEx;

/**
 * Manages a single WebView instance with loading popup, fullscreen support,
 * swipe-to-refresh, file chooser, and popup window support.
 */
public class WebContainer {
    private final ActivityBase activity;
    private final WebViewEx webView;
    private final SwipeRefreshLayout refreshLayout;
    /**
     * Optional; both notifications check it for null before calling it.
     */
    private PageListener pageListener;
    private PageConfig config;
    private boolean preferNativeReload;
    /**
     * Non-null only while page video is fullscreen; closeFullScreen and onFragmentDismissed both
     * rely on it.
     */
    private FullScreenFragment fullScreenFragment;
    /**
     * When false, shouldOverrideUrlLoading keeps every navigation except browser links inside this
     * WebView.
     */
    private boolean multipleWindow = true;
    /**
     * Separate from the per-load popup created in setupWebView; only applyPopup shows and clears
     * this one.
     */
    private PopupWindow loadingPopup = null;

    /**
     * Callback interface for WebContainer page lifecycle events.
     */
    public interface PageListener {
        void onPageStarted(WebViewEx view, String url);
        void onPageFinished(WebViewEx view, String url);
    }

    public WebContainer(ActivityBase activity, ViewGroup container) {
        this.activity = activity;
        this.webView = WebUtils.createWebView(activity);
        this.webView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        View rootView = this.webView.getViewEx();
        // When refresh is enabled, the WebView goes inside the refresh layout, and that layout
        // becomes the child added to the container.
        if (App.isFeatureEnabled(3,true)) {
            this.refreshLayout = new SwipeRefreshLayout(activity);
            this.refreshLayout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            this.refreshLayout.addView(rootView);
            rootView = this.refreshLayout;
        } else {
            this.refreshLayout = null;
        }
        // Index 0 places the web content beneath any views the container already holds.
        container.addView(rootView, 0);
    }

    public void setPageListener(PageListener listener) {
        this.pageListener = listener;
    }

    public WebViewEx getWebView() {
        return this.webView;
    }

    public void applyPopup(PopupConfig popupConfig) {
        if (popupConfig == null) {
            return;
        }
        if (popupConfig.visible) {
            // A popup that is already showing is kept, so repeated visible requests do not stack
            // popups.
            if (this.loadingPopup != null && this.loadingPopup.isShowing()) {
                return;
            }
            this.loadingPopup = PopupFactory.create(this.activity, popupConfig.style, popupConfig.foregroundColor, popupConfig.backgroundColor);
            this.loadingPopup.showAtLocation(this.webView.getViewEx(), Gravity.CENTER, 0, 0);
        } else if (this.loadingPopup != null) {
            if (this.loadingPopup.isShowing()) {
                this.loadingPopup.dismiss();
            }
            // Clearing the field lets the next visible request build a fresh popup with its own
            // style and colors.
            this.loadingPopup = null;
        }
    }

    public void loadPage(PageConfig config, boolean preferNativeReload, PageState state) {
        // Stored first because the later steps, and the callbacks created in setupWebView, all
        // read this.config.
        this.config = config;
        this.preferNativeReload = preferNativeReload;
        this.webView.applyUserAgent(App.getInstance().getUserAgent(preferNativeReload), config.ua, config.uaExt);
        applyOptionalScripts();
        applyRefreshState(state);
        setupWebView();
    }

    private void setupWebView() {
        // ls 1 uses the activity's progress bar and a value above 1 builds a popup of that style;
        // any other value shows neither.
        final ProgressBar progressBar = this.config.ls == 1
                ? (ProgressBar) this.activity.findViewById(R.id.progressBar) : null;
        final PopupWindow popup = this.config.ls > 1
                ? PopupFactory.create(this.activity, this.config.ls) : null;

        // Fade-out animation for the progress bar.
        AlphaAnimation fadeOut = new AlphaAnimation(1.0f, 0.0f);
        fadeOut.setDuration(1500);
        // Keeps the bar at alpha 0 after the fade; onPageStarted clears the animation to show the
        // bar again.
        fadeOut.setFillAfter(true);

        WebCallback callback = new WebCallback() {
            @Override
            public void onShowFileChooser(final ValueCallback<Uri[]> filePathCallback, Intent intent, String[] mimeTypes) {
                int supportedCaptureFlags = 0;
                if (App.isFeatureEnabled(18,true)) {
                    Intent chooserIntent = FileChooserUtils.createChooseIntent(intent, mimeTypes);
                    // Combines the chooser intent's type with each requested MIME type followed by
                    // a comma, and getCaptureFlags derives the capture options from that string.
                    String chooserType = chooserIntent.getType() != null ? chooserIntent.getType() : "";
                    if (mimeTypes != null && mimeTypes.length > 0) {
                        for (String mime : mimeTypes) {
                            chooserType = chooserType + mime + ",";
                        }
                    }
                    int detectedFlags = FileChooserUtils.getCaptureFlags(chooserType);
                    // These bits are only added while feature 18 is on; otherwise the value stays
                    // 0 going into the next step.
                    if (!WebContainer.this.config.isEnabled(18)) {
                        supportedCaptureFlags |= 2;
                    }
                    if (!WebContainer.this.config.isBlocked(1) && (detectedFlags & 8) == 8) {
                        supportedCaptureFlags |= 8;
                    }
                    if (!WebContainer.this.config.isBlocked(2) && (detectedFlags & 4) == 4) {
                        supportedCaptureFlags |= 4;
                    }
                }
                // Bit 1 is added when the intent does not ask for capture through its extra and
                // config option 19 is off; a null intent counts as not asking.
                int flags = (intent == null || !intent.getBooleanExtra("k_is_capture_enabled", false))
                        && !WebContainer.this.config.isEnabled(19)
                        ? supportedCaptureFlags | 1
                        : supportedCaptureFlags;
                FileChooser.launch(WebContainer.this.activity, flags, intent, mimeTypes, uris -> {
                    // The page may pass no callback, in which case the chosen URIs are dropped.
                    if (filePathCallback != null) {
                        filePathCallback.onReceiveValue(uris);
                    }
                });
            }

            @Override
            public void onPageCommitVisible(WebViewEx view, String url) {
                // The listener's page start fires at commit-visible time, not from onPageStarted.
                if (WebContainer.this.pageListener != null) {
                    WebContainer.this.pageListener.onPageStarted(view, url);
                }
                // prepare runs at commit, on each progress change and at finish.
                WebViewHelper.prepare(WebContainer.this.webView);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebViewEx view, WebRequest request) {
                // A request for the URL already shown is left to the WebView without any of the
                // checks below.
                if (!TextUtils.isEmpty(request.url) && request.url.equals(view.getUrl())) {
                    return false;
                }
                String scheme = PageState.schemeOf(request.url);

                // Browser links are opened externally before the multipleWindow check, so they
                // leave the WebView even when multiple windows are off.
                if ("browser".equals(scheme) || WebContainer.this.config.page.isBrowserUrl(request.url)) {
                    WebUtils.openUrl(WebContainer.this.activity, request.url, view.getUrl(), true);
                    return true;
                }

                // Warn when there is no network connection
                if (!App.getInstance().isNetworkAvailable() && !WebContainer.this.config.isBlocked(18)) {
                    // The toast only warns; the navigation still continues through the checks
                    // below.
                    WebUtils.showToast(WebContainer.this.activity, R.string.e_no_net);
                }

                if (!WebContainer.this.multipleWindow) {
                    return false;
                }

                // Same-window links, redirects, subframe loads and loads without a user gesture
                // all stay in this WebView.
                if ("self".equals(scheme) || WebContainer.this.config.page.isSelfUrl(request.url)
                        || request.isRedirect || !request.isMainFrame || !request.isUserGesture) {
                    return false;
                }
                // Blank links go to openUrl with its last argument false, while browser links pass
                // true; the next branch does the same for any remaining main-frame click when
                // config option 2 is on.
                if ("blank".equals(scheme) || WebContainer.this.config.page.isBlankUrl(request.url)) {
                    WebUtils.openUrl(WebContainer.this.activity, request.url, view.getUrl(), false);
                    return true;
                } else if (WebContainer.this.config.isEnabled(2)) {
                    WebUtils.openUrl(WebContainer.this.activity, request.url, view.getUrl(), false);
                    return true;
                }
                // Reached when neither the blank rule nor option 2 applies, so the click loads in
                // place.
                return false;
            }

            @Override
            public void onPageStarted(WebViewEx view, String url, Bitmap favicon) {
                if (WebContainer.this.activity.isFinishing()) {
                    return;
                }
                // Only URLs starting with http, which covers https, drive the loading indicators.
                if (TextUtils.isEmpty(url) || !url.startsWith("http")) {
                    return;
                }
                if (progressBar != null) {
                    // Starts at 8 so a sliver of progress shows at once; onProgressChanged keeps
                    // it from falling below 8.
                    progressBar.setProgress(8);
                    // Clears the previous page's fade-out, whose fill-after would otherwise keep
                    // the bar invisible.
                    progressBar.clearAnimation();
                    progressBar.setVisibility(View.VISIBLE);
                } else if (WebContainer.this.activity.isFinishing()) {
                    return;
                } else {
                    // Shows the popup only once the WebView has a nonzero width and the URL passes
                    // isValidUrl.
                    if (popup != null && !popup.isShowing() && WebUtils.isValidUrl(url)
                            && WebContainer.this.webView.getViewEx().getWidth() > 0) {
                        popup.showAtLocation(WebContainer.this.webView.getViewEx(), Gravity.CENTER, 0, 0);
                    }
                }
            }

            @Override
            public void onPageFinished(WebViewEx view, String url) {
                if (WebContainer.this.pageListener != null) {
                    WebContainer.this.pageListener.onPageFinished(WebContainer.this.webView, url);
                }
                WebViewHelper.prepare(WebContainer.this.webView);
                if (progressBar != null) {
                    progressBar.startAnimation(fadeOut);
                } else if (popup != null && popup.isShowing()) {
                    // With a progress bar the bar fades out; otherwise the popup is dismissed if
                    // it is still up.
                    popup.dismiss();
                }
                WebContainer.this.webView.finishLoad();
            }

            @Override
            public void onProgressChanged(WebViewEx view, int progress) {
                WebViewHelper.prepare(WebContainer.this.webView);
                String url = view.getUrl();
                // Applies the same http filter as onPageStarted, here to the view's current URL.
                if (TextUtils.isEmpty(url) || !url.startsWith("http")) {
                    return;
                }
                if (progressBar != null) {
                    // For example, progress 3 shows as 8, and progress 100 starts the fade without
                    // waiting for onPageFinished.
                    progressBar.setProgress(Math.max(progress, 8));
                    if (progress == 100) {
                        progressBar.startAnimation(fadeOut);
                    }
                } else if (popup != null && popup.isShowing() && progress > 80) {
                    // The popup closes once progress passes 80, before the page has fully
                    // finished.
                    popup.dismiss();
                }
            }
        };

        this.webView.setWebChromeClient(new FullScreenChromeClient(this.webView, callback) {
            // Kept so onHideCustomView can tell the WebView that fullscreen has ended.
            private WebChromeClient.CustomViewCallback customViewCallback = null;

            @Override
            public void onShowCustomView(View fullScreenView, WebChromeClient.CustomViewCallback viewCallback) {
                if (fullScreenView == null) {
                    return;
                }
                // The WebView stays hidden while the fullscreen fragment shows the page's custom
                // view.
                WebContainer.this.webView.getViewEx().setVisibility(View.GONE);
                WebContainer.this.fullScreenFragment = new FullScreenFragment();
                WebContainer.this.fullScreenFragment.show(
                        WebContainer.this.activity.getSupportFragmentManager(), fullScreenView, this::onFragmentDismissed);
                this.customViewCallback = viewCallback;
                super.onShowCustomView(fullScreenView, viewCallback);
            }

            // Only the fragment still recorded in the field triggers cleanup; a dismissal from a
            // replaced or already cleared fragment is ignored.
            private void onFragmentDismissed(DialogFragment fragment) {
                // 页面自己退出全屏时已经处理过
                if (fragment == WebContainer.this.fullScreenFragment) {
                    onHideCustomView();
                }
            }

            @Override
            public void onHideCustomView() {
                // Serves both the page leaving fullscreen itself and the fragment being dismissed,
                // and resets the fragment field, the page callback and the WebView's visibility.
                if (WebContainer.this.fullScreenFragment != null) {
                    WebContainer.this.fullScreenFragment.dismiss();
                    WebContainer.this.fullScreenFragment = null;
                }
                if (this.customViewCallback != null) {
                    this.customViewCallback.onCustomViewHidden();
                }
                WebContainer.this.webView.getViewEx().setVisibility(View.VISIBLE);
                super.onHideCustomView();
            }
        });
        this.webView.setWebViewClient(new CustomWebViewClient(this.webView, callback));
        // Runs after both clients are attached and uses the stored config.
        WebViewConfigurator.configure(this.webView, this.config);
    }

    private void applyOptionalScripts() {
        if (this.config.isEnabled(8)) {
            ScriptInjector.inject(this.webView);
        }
    }

    private void applyRefreshState(PageState state) {
        if (this.refreshLayout == null) {
            return;
        }
        // A PageState with overrideRefresh takes precedence; otherwise pull refresh is on unless
        // config option 3 is enabled, so a null state with option 3 on disables it.
        boolean enabled = state != null && state.overrideRefresh
                ? state.refreshEnabled : !this.config.isEnabled(3);
        this.refreshLayout.setEnabled(enabled);
        this.refreshLayout.setOnRefreshListener(this::onRefresh);
    }

    private void onRefresh() {
        // With no valid URL to reload, only the spinner is stopped.
        if (!WebUtils.isValidUrl(this.webView.getUrl())) {
            this.refreshLayout.setRefreshing(false);
            return;
        }
        // Uses the deferred reload through RefreshHelper only when native reload is preferred,
        // option 6 is on and the page is still the configured start URL; every other case reloads
        // directly.
        if (this.preferNativeReload && this.config.isEnabled(6) && this.config.url.equals(this.webView.getUrl())) {
            RefreshHelper.reloadWhenReady(this::reloadWebView, this.webView);
        } else {
            this.webView.reload();
        }
        // The spinner stops as soon as the reload is requested, not when the page finishes.
        this.refreshLayout.setRefreshing(false);
    }

    private void reloadWebView() {
        this.webView.reload();
    }

    public void loadUrl(PageRequest request) {
        if (this.refreshLayout != null) {
            // Each request's page setting replaces the refresh state chosen in loadPage.
            this.refreshLayout.setEnabled(request.page.enablePullRefresh);
        }
        // Set before loading so that shouldOverrideUrlLoading applies the new request's window
        // rule.
        this.multipleWindow = request.multipleWindow;
        this.webView.loadUrl(request.url, null);
    }

    public boolean closeFullScreen() {
        // Returns true when a fullscreen fragment was open and has been asked to close, and false
        // otherwise.
        if (this.fullScreenFragment != null) {
            this.fullScreenFragment.dismiss();
            return true;
        }
        return false;
    }

    public void setRefreshEnabled(boolean enabled) {
        // Does nothing when the container was built without a refresh layout.
        if (this.refreshLayout != null) {
            this.refreshLayout.setEnabled(enabled);
        }
    }
}
