/*
 * Downloads an APK from the stored URL with Ion into one fixed file, then passes that file to
 * FileChooserUtils.installApk if the download succeeded and the file is larger than 512 KiB. The
 * file goes in the app's external Downloads directory, or in a file from JsonUtil.createFile when
 * that directory is unavailable. When a message is given, a non-cancelable progress dialog is
 * shown, and its Cancel button cancels the running request. The dialog and request are kept in
 * fields that the Ion callbacks read later, so a second call on the same instance replaces both.
 */
package com.lt.app.files;

import android.content.Context;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.koushikdutta.async.future.Future;
import com.koushikdutta.async.future.FutureCallback;
import com.koushikdutta.ion.Ion;
import com.koushikdutta.ion.ProgressCallback;
import com.lt.app.FileChooserUtils;
import com.lt.app.R;
import com.lt.plugin.BiCallback;
import com.lt.plugin.JsonUtil;

import java.io.File;

public class ApkDownloader {
    /**
     * Built only when the message is non-empty. The completion callback sets it back to null so
     * later progress updates skip it.
     */
    private MaterialDialog progressDialog = null;
    private final Context context;
    private final String url;

    public ApkDownloader(Context context, String url) {
        this.context = context;
        this.url = url;
    }

    /**
     * Null until the Ion request is started. The Cancel handler and the completion callback read
     * it when they run, not when they are created.
     */
    private Future<File> downloadTask = null;

    /**
     * Same download with the optional dialog, but with no external progress listener.
     */
    public void download(String msg) {
        downloadWithProgress(msg, null);
    }

    /**
     * A null or empty msg means no dialog. The progress listener may be null and then gets no
     * calls.
     */
    public void downloadWithProgress(String msg, final BiCallback<Long, Long> progress) {
        if (!TextUtils.isEmpty(msg)) {
            // The bar is determinate with a maximum of 0 at first; the first progress callback
            // sets the real maximum.
            progressDialog = new MaterialDialog.Builder(context)
                    .title(msg)
                    .content(R.string.downloading)
                    .progress(false, 0, true)
                    .cancelable(false)
                    .negativeText(R.string.cancel)
                    .onNegative(
                            new MaterialDialog.SingleButtonCallback() {
                                @Override
                                public void onClick(MaterialDialog dialog, DialogAction which) {
                                    if (downloadTask != null) {
                                        downloadTask.cancel();
                                    }
                                }
                            })
                    .show();
        }
        final String downloadPath;
        // Can return null when shared storage is unavailable, which is why the JsonUtil fallback
        // exists.
        File file = context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
        if (file != null) {
            if (!file.exists()) {
                file.mkdirs();
            }
            // The name is fixed, so each download overwrites the previous APK.
            file = new File(file, "lt.ver.apk");
            downloadPath = file.getAbsolutePath();
        } else {
            file = JsonUtil.createFile(context, "lt.ver.apk");
            if (file == null) {
                // Without a target file nothing is started: the toast says the file cannot be
                // saved, and the method returns.
                Toast.makeText(context, "无法保存文件", Toast.LENGTH_LONG).show();
                return;
            }
            downloadPath = file.getAbsolutePath();
        }
        Log.d("YM", downloadPath);
        downloadTask = Ion.with(context)
                .load(url)
                .progress(
                        new ProgressCallback() {
                            @Override
                            public void onProgress(long downloaded, long total) {
                                //更新进度条
                                if (progressDialog != null) {
                                    // Bar units are KiB. The cast to int happens before the
                                    // division, so 3,145,728 total bytes gives a maximum of 3072,
                                    // and 1,048,576 downloaded bytes gives 1024.
                                    progressDialog.setMaxProgress((int) total / 1024);
                                    progressDialog.setProgress((int) downloaded / 1024);
                                }
                                if (progress != null) {
                                    // The external listener receives raw byte counts, not KiB.
                                    progress.callback(downloaded, total);
                                }
                            }
                        })
                .write(new File(downloadPath))
                .setCallback(
                        new FutureCallback<File>() {
                            @Override
                            // Callback when the file has finished downloading
                            public void onCompleted(Exception e, File result) {
                                // Dismissed on every completion, whether it succeeded, failed or
                                // was cancelled.
                                if (progressDialog != null) {
                                    progressDialog.dismiss();
                                    progressDialog = null;
                                }
                                if (e != null) {
                                    e.printStackTrace();
                                }
                                // 512f * 1024f is 524,288 bytes. A file of that size or smaller
                                // counts as a failed download, the same as an error or a missing
                                // file.
                                if (e != null || result == null || !result.exists() || result.length() <= 512f * 1024f) {
                                    // After a user cancel the failure is silent; only other
                                    // failures show a toast.
                                    if (!downloadTask.isCancelled())
                                        Toast.makeText(context,
                                                R.string.down_file_fail,
                                                Toast.LENGTH_LONG)
                                                .show();
                                    return;
                                }
                                // Installs from the same path the response was written to.
                                FileChooserUtils.installApk(context, downloadPath);
                            }
                        });
    }
}
