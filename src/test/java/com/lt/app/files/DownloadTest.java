/*
 * Checks page downloads against a local HttpServer that answers every path with zero bytes: 600
 * KiB under /big and 1 KiB elsewhere. An APK is confirmed in a dialog, downloaded and handed to an
 * install intent. An APK that is too small ends with a failure toast, and other types go to an
 * ACTION_VIEW intent. The Downloader registered before each test throws if the app ever hands a
 * download to it.
 */
package com.lt.app.files;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.webkit.DownloadListener;
import android.webkit.WebView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.lt.app.BaseActivity;
import com.lt.app.R;
import com.lt.plugin.IDownloader;
import com.lt.plugin.PluginResult;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.OutputStream;
import java.net.InetSocketAddress;

@RunWith(RobolectricTestRunner.class)
public class DownloadTest {
    /**
     * Bound to a free loopback port in setUp and stopped in tearDown.
     */
    private HttpServer server;
    private String base;
    private BaseActivity activity;

    /** 下载插件: 没有选购, 不会用到 */
    public static class Downloader implements IDownloader {
        public boolean canDownload(Context context, String fileName) { return true; }
        public void download(Context context, String url, String fileName, String mimeType, boolean option) {
            // Any call fails the test, so the APK and browser paths checked here must not go
            // through the download plugin.
            throw new AssertionError("not bought");
        }
    }

    @Before
    public void setUp() throws Exception {
        // Port 0 lets the system pick a free port; base is then built from the port actually
        // bound.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            int size = exchange.getRequestURI().getPath().startsWith("/big") ? 600 * 1024 : 1024;
            // The length is given up front, so each response carries a Content-Length equal to its
            // body size.
            exchange.sendResponseHeaders(200, size);
            OutputStream os = exchange.getResponseBody();
            os.write(new byte[size]);
            os.close();
        });
        server.start();
        base = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
        activity = Robolectric.buildActivity(BaseActivity.class).setup().get();
        // Registered anew for each test, after the activity has been set up.
        PluginResult.register(new Downloader());
    }

    @After
    public void tearDown() {
        // A delay of 0 stops the server at once.
        server.stop(0);
    }

    /**
     * Polls up to 200 times, 50 ms apart (about 10 s), idling the main looper each time so work
     * posted by the download thread runs; returns null if nothing was started.
     */
    private Intent waitForActivity() throws InterruptedException {
        Intent started = null;
        for (int i = 0; i < 200 && started == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
            started = shadowOf(activity.getApplication()).getNextStartedActivity();
        }
        return started;
    }

    @Test
    public void apkIsConfirmedDownloadedAndInstalled() throws Exception {
        // The page's WebView is the first child of the container view, and its download listener
        // comes from the shadow.
        DownloadListener listener = shadowOf((WebView) ((ViewGroup) activity.findViewById(R.id.container)).getChildAt(0)).getDownloadListener();
        listener.onDownloadStart(base + "big/app.apk", "ua", null, "application/vnd.android.package-archive", 0);
        MaterialDialog confirm = (MaterialDialog) ShadowDialog.getLatestDialog();
        assertEquals(activity.getString(R.string.down_apk), confirm.getContentView().getText().toString());
        // The download starts only after the positive button of the confirm dialog is clicked.
        confirm.getActionButton(DialogAction.POSITIVE).performClick();
        Intent install = waitForActivity();
        assertEquals("application/vnd.android.package-archive", install.getType());
        // The install intent's content URI opens to the whole file: 600 * 1024 = 614400 bytes.
        assertEquals(600 * 1024, activity.getContentResolver().openInputStream(install.getData()).available());
    }

    @Test
    public void tooSmallApkFailsAndOtherFilesGoToTheBrowser() throws Exception {
        // The 1 KiB APK from /small fails, as the failure toast shows, and no install activity
        // starts.
        new ApkDownloader(activity, base + "small/app.apk").download(null);
        for (int i = 0; i < 200 && ShadowToast.getTextOfLatestToast() == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(activity.getString(R.string.down_file_fail), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity.getApplication()).getNextStartedActivity());

        // A zip goes to the browser as an ACTION_VIEW intent carrying its URL, read from the
        // activity's started list.
        new com.lt.app.files.DownloadListener(activity).onDownloadStart(base + "a.zip", "ua", null, "application/zip", 0);
        Intent view = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertTrue(view.getDataString().endsWith("/a.zip"));
    }
}
