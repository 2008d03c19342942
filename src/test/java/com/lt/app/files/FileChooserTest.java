/*
 * Checks FileChooser under Robolectric. Each chooser call hands its chosen URIs to results::add,
 * and a null entry means nothing was chosen. answer() plays the system's reply to the next
 * activity started for result, so each test picks a mode, grants or refuses permissions, then
 * checks which intent started and what the callback got. Modes are bit flags: 1 | 2 | 4 | 8 shows
 * a sheet of four choices, 8 alone starts video capture at once, 2 asks for the camera permission,
 * and 0 goes straight to picking a file.
 */
package com.lt.app.files;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.v7.app.AlertDialog;
import android.webkit.WebChromeClient;
import android.widget.FrameLayout;
import android.widget.ListView;

import com.lt.app.BaseActivity;
import com.lt.app.R;
import com.lt.app.model.PageConfig;
import com.lt.app.views.WebContainer;
import com.webview.WebViewEx;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class FileChooserTest {
    private BaseActivity activity;
    /**
     * Each chooser answer is appended; tests take it with remove(0), so index 0 is always the
     * oldest unread answer.
     */
    private final List<Uri[]> results = new ArrayList<>();
    /**
     * The one URI that every reply in these tests carries.
     */
    private final Uri picked = Uri.parse("content://media/external/file/7");

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(BaseActivity.class).setup().get();
    }

    private void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void launch(int mode) {
        FileChooser.launch(activity, mode, null, new String[]{"image/*"}, results::add);
        // Idled so that the sheet, permission request or started activity is in place before the
        // test looks.
        idle();
    }

    private Intent answer(int resultCode, Intent data) {
        // Takes the next activity started for result and feeds the result back, returning its
        // intent so the test can check the action; a test must start one first.
        ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        shadowOf(activity).receiveResult(started.intent, resultCode, data);
        return started.intent;
    }

    private Intent clip() {
        Intent data = new Intent();
        // Puts the picked URI in ClipData with an empty label; the file-picking tests reply this
        // way, while the video reply below uses setData.
        data.setClipData(ClipData.newRawUri("", picked));
        return data;
    }

    @Test
    public void pageFileInputChoosesAFile() {
        // Read permission is granted first, so no permission request comes between the page and
        // the picker.
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        WebContainer container = new WebContainer(activity, new FrameLayout(activity));
        container.loadPage(new PageConfig(), false, null);
        WebViewEx webView = container.getWebView();
        final Intent pageIntent = new Intent(Intent.ACTION_GET_CONTENT).setType("image/*");
        // The page's own file input is played through the chrome client; the intent from the
        // params' createIntent is the one expected to start.
        shadowOf(webView).getWebChromeClient().onShowFileChooser(webView, results::add, new WebChromeClient.FileChooserParams() {
            public int getMode() { return MODE_OPEN; }
            public String[] getAcceptTypes() { return new String[]{"image/*"}; }
            public boolean isCaptureEnabled() { return false; }
            public CharSequence getTitle() { return null; }
            public String getFilenameHint() { return null; }
            public Intent createIntent() { return pageIntent; }
        });
        // 没有选购拍摄: 直接选择文件
        assertEquals(pageIntent, answer(Activity.RESULT_OK, clip()));
        assertArrayEquals(new Uri[]{picked}, results.get(0));
    }

    @Test
    public void offersChoicesByModeAndAnswersByResultCode() {
        // All four flags show a sheet whose four choices are checked in order.
        launch(1 | 2 | 4 | 8);
        AlertDialog sheet = (AlertDialog) ShadowDialog.getLatestDialog();
        ListView list = sheet.getListView();
        String[] expected = {"拍照", "录像", "录音", "选择文件"};
        for (int i = 0; i < expected.length; i++) {
            assertEquals(expected[i], list.getAdapter().getItem(i));
        }
        // Position 2 is the third choice; the callback gets null, and a toast is the only other
        // result.
        list.performItemClick(list, 2, 2); // 录音: 没有选购
        idle();
        assertEquals("没有选购录音插件", ShadowToast.getTextOfLatestToast());
        assertNull(results.remove(0));

        // With camera and storage granted, capture starts without a permission request.
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        launch(8); // 只有录像: 不显示选项
        assertEquals(MediaStore.ACTION_VIDEO_CAPTURE, answer(Activity.RESULT_OK, new Intent().setData(picked)).getAction());
        assertArrayEquals(new Uri[]{picked}, results.remove(0));
        launch(8);
        // A cancelled capture answers null.
        answer(Activity.RESULT_CANCELED, null);
        assertNull(results.remove(0));

        launch(0); // 没有选项: 选择文件
        // ACTION_GET_CONTENT starts, and the URI comes back from the ClipData.
        assertEquals(Intent.ACTION_GET_CONTENT, answer(Activity.RESULT_OK, clip()).getAction());
        assertArrayEquals(new Uri[]{picked}, results.remove(0));
    }

    @Test
    public void refusedPermissionOrCancelAnswersNothing() {
        launch(2);
        // The denial is fed back with the request code the activity asked with; a toast explains
        // it and the callback gets null.
        activity.onRequestPermissionsResult(shadowOf(activity).getLastRequestedPermission().requestCode,
                new String[]{Manifest.permission.CAMERA}, new int[]{PackageManager.PERMISSION_DENIED});
        assertEquals(activity.getString(R.string.file_choose_perm_capture_f), ShadowToast.getTextOfLatestToast());
        assertNull(results.remove(0));

        launch(1 | 2);
        // Cancelling the sheet for 1 | 2 also answers null.
        ShadowDialog.getLatestDialog().cancel();
        idle();
        assertNull(results.remove(0));
    }
}
