/*
 * Captures a WebViewEx as a bitmap, saves it with JsonUtil.saveBitmap, shows a toast, and, if
 * asked, opens a share chooser for the saved image. captureScreen checks the inputs first: it
 * stops when the view is missing or not hosted in a BaseActivity, and shows a message when feature
 * 54 is off. After that, capture, save and share run one after another, each through a callback
 * from the step before.
 */
package com.lt.app.files;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.widget.Toast;

import com.webview.WebViewEx;
import com.lt.app.App;
import com.lt.app.BaseActivity;
import com.lt.app.R;
import com.lt.app.WebUtils;
import com.lt.plugin.Callback;
import com.lt.plugin.JsonUtil;

/**
 * webview截屏分享
 */
public class ScreenshotShare {
    /**
     * @param share 是否要分享
     */
    public static void captureScreen(final WebViewEx view, boolean capturePage, final boolean share) {
        if (null == view) {
            return;
        }
        // The instanceof check also fails for a null context, so only views in a BaseActivity go
        // on.
        if (view.getContext() == null || !(view.getContext() instanceof BaseActivity)) {
            return;
        }
        if (!App.isFeatureEnabled(54, true)) {
            WebUtils.showMessage(view.getContext(), R.string.m_n);
            return;
        }
        captureBitmap(view, capturePage, share);
    }

    private static void captureBitmap(final WebViewEx view, boolean capturePage,
                                      final boolean share) {
        try {
            final Context context = view.getContext();
            // capturePage is passed to WebViewEx.capture unchanged. An exception thrown while
            // starting the capture is only logged.
            view.capture(
                    capturePage,
                    bitmap -> saveAndShare(context, share, bitmap));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private static void saveAndShare(final Context context, final boolean share,
                                     Bitmap bm) {
        JsonUtil.saveBitmap(
                context,
                bm,
                new Callback() {
                    @Override
                    public void callback(Object o) {
                        // The saved image's Uri arrives as an Object and is cast here.
                        onSaved((Uri) o);
                    }

                    public void onSaved(Uri uri) {
                        // Null means the save failed; then there is no toast and no share.
                        if (uri == null) {
                            return;
                        }
                        Toast.makeText(context, R.string.capture_saved,
                                Toast.LENGTH_SHORT).show();
                        if (share) {
                            shareImage(context, uri);
                        }
                    }
                });
    }

    private static void shareImage(Context context, Uri uri) {
        Intent shareIntent = new Intent();
        shareIntent.setAction(Intent.ACTION_SEND);
        shareIntent.putExtra(Intent.EXTRA_STREAM, uri);
        // The MIME type sent with the share is "image/jpg".
        shareIntent.setType("image/jpg");
        try {
            // The chooser lets the user pick the target app. A failure to start it is only logged.
            context.startActivity(
                    Intent.createChooser(shareIntent, context.getResources()
                            .getText(R.string.share_to)));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
