/*
 * Handles WebView download requests. It first guesses a file name. If a downloader plugin exists,
 * feature 51 is enabled and the plugin accepts that name, the plugin does the download. Otherwise
 * a name ending in .apk gets a confirmation dialog that starts ApkDownloader, and any other name
 * is passed to WebUtils.openUrl.
 */
package com.lt.app.files;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.webkit.URLUtil;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.browser.OnDownloadListener;
import com.lt.app.App;
import com.lt.app.R;
import com.lt.app.WebUtils;
import com.lt.plugin.IDownloader;
import com.lt.plugin.PluginResult;

public class DownloadListener implements OnDownloadListener {
    private final Context context;

    public DownloadListener(Context context) {
        this.context = context;
    }

    @Override
    public void onDownloadStart(String url, String userAgent,
                                String contentDisposition, String mimeType, long contentLength) {
        // The name is guessed from the URL, the Content-Disposition header and the MIME type.
        String fileName = URLUtil.guessFileName(url, contentDisposition, mimeType);
        Log.d("YM-FileName", fileName);
        //如果插件支持，就跳给插件处理
        IDownloader downloader = PluginResult.getDownloader();
        if (downloader != null && App.isFeatureEnabled(51, true)) {
            // If the plugin declines, control falls through to the built-in handling below.
            if (downloader.canDownload(context, fileName)) {
                downloader.download(context, url, fileName, mimeType, App.getSettings().getOption(17));
                return;
            }
        }

        // The match ignores case, so "App.APK" is treated as an APK.
        if (!TextUtils.isEmpty(fileName) && fileName.toLowerCase().endsWith(".apk")) {
            new MaterialDialog.Builder(context).title(R.string.down)
                    .content(R.string.down_apk)
                    .cancelable(false)
                    .negativeText(R.string.cancel)
                    .positiveText(R.string.down)
                    .onPositive(
                            new MaterialDialog.SingleButtonCallback() {
                                @Override
                                public void onClick(MaterialDialog dialog, DialogAction which) {
                                    // Passing the dialog title as the message makes ApkDownloader
                                    // show its progress dialog.
                                    new ApkDownloader(context, url).download(context.getString(R.string.down));
                                }
                            }).show();
        } else
            WebUtils.openUrl(context, url, true);
    }
}
