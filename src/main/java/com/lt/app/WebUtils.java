/*
 * Creates WebViews bridged to WebViewHelper and opens links either in an external viewer or in a
 * new BaseActivity window, plus small toast, dialog and URL-check helpers.
 */
package com.lt.app;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Browser;
import android.text.TextUtils;
import android.webkit.URLUtil;
import android.widget.Toast;

import com.lt.app.helper.PageState;
import com.lt.app.views.DialogHelper;
import com.lt.plugin.ActivityBase;
import com.webview.WebViewEx;

public class WebUtils {
    public static final String K_URL = "k_url";

    public static WebViewEx createWebView(ActivityBase activity) {
        WebViewEx webView = new WebViewEx(activity);
        // Pages reach WebViewHelper as a JavaScript object named by WebViewHelper.NAME.
        webView.addJavascriptInterface(new WebViewHelper(activity, webView), WebViewHelper.NAME);
        return webView;
    }

    public static void openUrl(Context context, String url, boolean browser) {
        openUrl(context, url, null, browser);
    }

    /**
     * @param browser true: 用浏览器打开, false: 在新窗口打开
     */
    public static void openUrl(Context context, String url, String referer, boolean browser) {
        String scheme = PageState.schemeOf(url);
        if ("browser".equals(scheme) || "blank".equals(scheme) || "self".equals(scheme)) {
            // Drops the prefix and its colon, so self:page.html becomes page.html; where the link
            // opens still depends on browser, not on the prefix.
            url = url.substring(scheme.length() + 1);
        }
        Intent intent;
        if (browser) {
            intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            if (!TextUtils.isEmpty(referer)) {
                Bundle headers = new Bundle();
                headers.putString("Referer", referer);
                // The referer travels as an extra header for the viewing app.
                intent.putExtra(Browser.EXTRA_HEADERS, headers);
            }
        } else {
            intent = new Intent(context, BaseActivity.class).putExtra(K_URL, url);
        }
        // Starting an activity from a non-activity context requires NEW_TASK.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            // A failed start, such as no app able to handle the URL, is only logged.
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void showToast(Context context, int resId) {
        Toast.makeText(context, resId, Toast.LENGTH_SHORT).show();
    }

    public static void showMessage(Context context, int resId) {
        // The callback ignores the result, so the dialog only informs.
        new DialogHelper(context).showMessageDialog(context.getString(resId), (accepted, input) -> {
        });
    }

    public static boolean isValidUrl(String url) {
        return URLUtil.isValidUrl(url);
    }
}
