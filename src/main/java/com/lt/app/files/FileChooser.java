/*
 * Lets the user supply files, photos, video or audio to an ActivityBase, with at most one chooser
 * active at a time. launch() creates the single instance, and showChooser turns the requestMode
 * bits into options. With one option it starts that option at once; otherwise it shows an action
 * sheet. Each option asks for its permissions and then starts an activity with its own request
 * code, with this object set as the activity's result listener. onActivityResult turns the
 * returned intent into URIs for the callback. The static instance is cleared when an option is
 * chosen or the sheet is dismissed, and then launch() accepts a new request.
 */
package com.lt.app.files;

import android.Manifest;
import android.app.Activity;
import android.content.ClipData;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.webkit.WebChromeClient;
import android.widget.Toast;

import com.baoyz.actionsheet.ActionSheet;
import com.lt.app.App;
import com.lt.app.FileChooserUtils;
import com.lt.app.R;
import com.lt.plugin.ActivityBase;
import com.lt.plugin.IAudioRecorder;
import com.lt.plugin.IFilePicker;
import com.lt.plugin.JsonUtil;
import com.lt.plugin.PluginResult;

import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * 选择文件选项Dialog
 */
public class FileChooser implements ActionSheet.ActionSheetListener, ActivityBase.ActivityResultListener {

    private final Intent intent;
    /**
     * A bit mask of the MODE_* constants below, for example 3 = CHOOSE | CAPTURE.
     */
    private final int requestMode;
    /**
     * While non-null, launch() ignores new requests.
     */
    private static FileChooser instance = null;
    private final String[] mimeTypes;
    private final ResultCallback callback;
    private ActionSheet actionSheet;
    /**
     * Holds the modes in the same order as the sheet buttons, so a button index maps straight to
     * its mode.
     */
    private final ArrayList<Integer> modes = new ArrayList<>(2);

    public interface ResultCallback {
        void onResult(Uri[] result);
    }

    private final ActivityBase activity;

    private FileChooser(ActivityBase activity, int mode, Intent i, String[] mimeTypes, ResultCallback callback) {
        this.activity = activity;
        this.requestMode = mode;
        this.intent = i;
        this.mimeTypes = mimeTypes;
        this.callback = callback;
    }

    /**
     * Returns its input unchanged.
     */
    private Uri[] normalize(Uri[] uri) {
        return uri;
    }

    /**
     * The MediaStore row created by launchCamera. The camera writes into it, and it is read back
     * for request code 5174.
     */
    private Uri captureUri = null;

    private void showChooser() {
        final ArrayList<Integer> items = new ArrayList<>(2);
        modes.clear();
        // Options are added in the order capture, video, audio, choose. For a mode of 3 the sheet
        // shows capture and then choose.
        if ((requestMode & MODE_CAPTURE) == MODE_CAPTURE) {
            items.add(R.string.file_choose_capture);
            modes.add(MODE_CAPTURE);
        }
        if ((requestMode & MODE_VIDEO) == MODE_VIDEO) {
            items.add(R.string.file_choose_capture_video);
            modes.add(MODE_VIDEO);
        }
        if ((requestMode & MODE_AUDIO) == MODE_AUDIO) {
            items.add(R.string.file_choose_capture_audio);
            modes.add(MODE_AUDIO);
        }
        // Choose is added when its bit is set or when no other bit added an option, so a mode of 0
        // still offers choose.
        if ((requestMode & MODE_CHOOSE) == MODE_CHOOSE || items.size() == 0) {
            items.add(R.string.file_choose_choose);
            modes.add(MODE_CHOOSE);
        }
        // A single option skips the sheet; for example, mode 1 opens the picker at once.
        if (modes.size() == 1)
            onChoiceSelected(0);
        else {
            String[] strings = new String[items.size()];
            for (int i = 0, length = items.size(); i < length; i++) {
                strings[i] = activity.getString(items.get(i));
            }
            actionSheet = ActionSheet.createBuilder(activity, activity.getSupportFragmentManager())
                    .setCancelButtonTitle(R.string.cancel)
                    .setOtherButtonTitles(strings)
                    .setCancelableOnTouchOutside(true)
                    .setListener(this)
                    .show();
        }
    }

    private void deliverResult(Uri[] uris) {
        if (callback != null) {
            callback.onResult(uris);
        }
    }

    private void onChoiceSelected(int index) {
        // Cleared before the chosen path starts, so launch() can be used again right away.
        instance = null;
        int mode = modes.get(index);
        switch (mode) {
            case MODE_CAPTURE:
                requestCapturePermission();
                break;
            case MODE_VIDEO:
                requestVideoPermission();
                break;
            case MODE_AUDIO:
                launchAudioRecorder();
                break;
            case MODE_CHOOSE:
                requestReadPermission();
                break;
        }
    }

    @Override
    public void onDismiss(ActionSheet actionSheet, boolean isCancel) {
        // Only a cancel sends null here. When isCancel is false, delivery is left to the chosen
        // option.
        instance = null;
        if (isCancel)
            deliverResult(null);
    }

    @Override
    public void onOtherButtonClick(ActionSheet actionSheet, int index) {
        onChoiceSelected(index);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The listener is removed first, so a later result from another activity does not come
        // back here.
        activity.setResultListener(null);
        Uri[] result;
        // 5173 is the picker, 5174 the camera, 5175 the plugin picker and 5176 video. Any other
        // code is ignored, and the callback is not called.
        switch (requestCode) {
            case 5173:
            case 5174:
            case 5175:
            case 5176: {
                // A cancel or failure from the started activity gives null.
                if (resultCode != Activity.RESULT_OK) {
                    deliverResult(null);
                    return;
                }
                result = null;
                if (requestCode == 5174) {
                    //相机返回
                    OutputStream os = null;
                    try {
                        try {
                            BitmapFactory.Options options = new BitmapFactory.Options();
                            // The first pass reads only the image size, without loading the
                            // pixels.
                            options.inJustDecodeBounds = true;
                            InputStream bounds = activity.getContentResolver().openInputStream(captureUri);
                            Bitmap bitmap = BitmapFactory.decodeStream(bounds, null, options);
                            bounds.close();
                            // The sample size is the longer side divided by 1280, using integer
                            // division. A 4000×3000 photo gives 3 and is downsampled; a 2000×1500
                            // photo gives 1, and the file is left as the camera wrote it.
                            options.inSampleSize = Math.max(options.outWidth, options.outHeight) / 1280;
                            if (options.inSampleSize > 1) {
                                int rotate = 0;
                                // Reading EXIF from a stream needs API 24. On older devices rotate
                                // stays 0.
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                                    try {
                                        InputStream input = activity.getContentResolver().openInputStream(captureUri);
                                        ExifInterface exif = new ExifInterface(input);
                                        input.close();
                                        int orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION,
                                                ExifInterface.ORIENTATION_NORMAL);
                                        switch (orientation) {
                                            case ExifInterface.ORIENTATION_ROTATE_90:
                                                rotate = 90;
                                                break;
                                            case ExifInterface.ORIENTATION_ROTATE_180:
                                                rotate = 180;
                                                break;
                                            case ExifInterface.ORIENTATION_ROTATE_270:
                                                rotate = 270;
                                                break;
                                        }
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                                options.inJustDecodeBounds = false;
                                InputStream image = activity.getContentResolver().openInputStream(captureUri);
                                bitmap = BitmapFactory.decodeStream(image, null, options);
                                image.close();
                                // The pixels are turned to match the EXIF orientation, and the
                                // result is written back over captureUri as a JPEG at quality 80.
                                if (rotate > 0) {
                                    final Matrix m = new Matrix();
                                    m.postRotate(rotate);
                                    bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(),
                                            m, true);
                                }
                                os = activity.getContentResolver().openOutputStream(captureUri);
                                bitmap.compress(Bitmap.CompressFormat.JPEG, 80, os);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } finally {
                        if (os != null) {
                            try {
                                os.flush();
                                os.close();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                    // The camera result is always the inserted URI, not data from the returned
                    // intent.
                    result = new Uri[]{captureUri};
                } else if (requestCode == 5176) {
                    // Video capture is given no output URI, so the location comes back in the
                    // returned intent.
                    Uri uri = data.getData();
                    if (uri != null) {
                        result = new Uri[]{uri};
                    }
                } else if (requestCode == 5175) {
                    // If no picker plugin is available at this point, result stays null.
                    IFilePicker p = PluginResult.getFilePicker();
                    if (p != null) {
                        Uri[] uris = p.parseResult(data);
                        grantUriPermissions(data, uris);
                        result = normalize(uris);
                    }
                } else {
                    Uri[] uris;
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        // Several selections arrive in ClipData, one URI per item. A single one is
                        // parsed by WebChromeClient.FileChooserParams.parseResult.
                        ClipData clipData = data.getClipData();
                        if (clipData != null && clipData.getItemCount() > 0) {
                            uris = new Uri[clipData.getItemCount()];
                            for (int i = 0; i < clipData.getItemCount(); i++)
                                uris[i] = clipData.getItemAt(i).getUri();
                        } else
                            uris = WebChromeClient.FileChooserParams.parseResult(resultCode, data);
                    } else if (data != null)
                        uris = new Uri[]{data.getData()};
                    else
                        uris = null;
                    grantUriPermissions(data, uris);
                    result = normalize(uris);
                }
                deliverResult(result);
            }
            break;
        }
    }

    private void grantUriPermissions(Intent data, Uri[] uris) {
        // takePersistableUriPermission needs API 19. A null or empty list needs no work.
        if (data == null || uris == null || uris.length == 0 || Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            return;
        }
        // Only the read-grant bit is kept from the returned intent's flags. A URI that fails is
        // logged and skipped.
        final int flags = data.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION;
        for (final Uri uri : uris) {
            try {
                activity.getContentResolver().takePersistableUriPermission(uri, flags);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Separate bit values, so the modes can be combined in requestMode.
     */
    private static final int MODE_CHOOSE = 1;
    private static final int MODE_AUDIO = 4;
    private static final int MODE_CAPTURE = 2;
    private static final int MODE_VIDEO = 8;

    private void requestReadPermission() {
        // A refusal gives null and a grant opens the picker. R.string.perm_no_rw is the message
        // resource passed with the request.
        activity.requestPermissions(new ActivityBase.PermissionCallback() {
            @Override
            public synchronized void onResult(boolean granted) {
                if (!granted) {
                    // We failed to get a permission.
                    deliverResult(null);
                } else {
                    // We successfully got the permission.
                    launchPicker();
                }
            }
        }, R.string.perm_no_rw, Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    private void launchPicker() {
        activity.setResultListener(this);
        try {
            if (intent != null) {
                List<ResolveInfo> activities = activity.getPackageManager().queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
                if (activities == null || activities.size() == 0)
                    intent.setType("*/*");
                activity.startActivityForResult(intent, 5173);
            } else {
                // This branch runs only when intent is null, so the helper builds the intent from
                // mimeTypes alone.
                Intent i = FileChooserUtils.createChooseIntent(intent, mimeTypes);
                List<ResolveInfo> activities = activity.getPackageManager().queryIntentActivities(i, PackageManager.MATCH_DEFAULT_ONLY);
                if (activities == null || activities.size() == 0)
                    i.setType("*/*");
                // When the type's media category is 1 and a picker plugin exists, the plugin picks
                // instead. It allows up to 36 items when multiple selection is on, and 1
                // otherwise.
                if (FileChooserUtils.getMediaType(i.getType()) == 1) {
                    IFilePicker p = PluginResult.getFilePicker();
                    if (p != null) {
                        int cnt = i.getBooleanExtra(Intent.EXTRA_ALLOW_MULTIPLE, false) ? 36 : 1;
                        p.pick(activity, cnt, 5175);
                        return;
                    }
                }
                activity.startActivityForResult(i, 5173);
            }
        } catch (Exception e) {
            // Any launch failure gives null and a toast, so the caller always gets a reply.
            e.printStackTrace();
            deliverResult(null);
            Toast.makeText(activity, R.string.file_choose_fail, Toast.LENGTH_LONG).show();
        }
    }

    private void requestCapturePermission() {
        activity.requestPermissions(
                new ActivityBase.PermissionCallback() {
                    @Override
                    public void onResult(boolean granted) {
                        FileChooser.this.onCapturePermission(granted);
                    }
                },
                R.string.file_choose_perm_capture_f,
                Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    private void onCapturePermission(boolean granted) {
        if (!granted) {
            // We failed to get a permission.
            deliverResult(null);
        } else {
            // We successfully got the permission.
            launchCamera();
        }
    }

    private void launchCamera() {
        activity.setResultListener(this);
        Intent i = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        i.addCategory(Intent.CATEGORY_DEFAULT);
        ContentValues values = new ContentValues(2);
        // The display name is the current time in milliseconds plus ".jpg", which gives each
        // capture its own name.
        values.put(MediaStore.MediaColumns.DISPLAY_NAME, System.currentTimeMillis() + ".jpg");
        values.put(MediaStore.MediaColumns.MIME_TYPE, "image/jpeg");
        // The camera app writes the photo into this new MediaStore row through EXTRA_OUTPUT.
        captureUri = activity.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        i.putExtra(MediaStore.EXTRA_OUTPUT, captureUri);
        activity.startActivityForResult(i, 5174);
    }

    private void launchAudioRecorder() {
        // Feature 87 has to be enabled before the plugin is looked up; the toast says the
        // recording plugin was not purchased.
        if (!App.isFeatureEnabled(87, true)) {
            JsonUtil.toast(activity, "没有选购录音插件");
            deliverResult(null);
            return;
        }
        IAudioRecorder r = PluginResult.getAudioRecorder();
        if (r == null) {
            deliverResult(null);
            JsonUtil.showNoPlugin(activity);
            return;
        }
        // The recorder calls back with the file, or with null if nothing was recorded.
        r.record(activity, file -> onAudioRecorded(file));
    }

    private void onAudioRecorded(File result) {
        if (result != null)
            deliverResult(new Uri[]{JsonUtil.getFileUri(activity, result)});
        else
            deliverResult(null);
    }

    private void requestVideoPermission() {
        activity.requestPermissions(new ActivityBase.PermissionCallback() {
                                        @Override
                                        public void onResult(boolean granted) {
                                            FileChooser.this.onVideoPermission(granted);
                                        }
                                    },
                R.string.file_choose_perm_capture_v_f,
                Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    private void onVideoPermission(boolean granted) {
        if (!granted) {
            // We failed to get a permission.
            deliverResult(null);
        } else {
            // We successfully got the permission.
            launchVideoCapture();
        }
    }

    private void launchVideoCapture() {
        activity.setResultListener(this);
        Intent i = new Intent(MediaStore.ACTION_VIDEO_CAPTURE);
        // No output location is set; see the 5176 branch for how the result is read.
        activity.startActivityForResult(i, 5176);
    }

    /**
     * Synchronized and static, so two calls cannot both create an instance. A call made while one
     * is active returns at once, and its callback is never called.
     */
    public synchronized static void launch(
            ActivityBase activity,
            int mode,
            Intent i,
            String[] mimeTypes,
            ResultCallback callback) {
        if (null != instance)
            return;
        instance = new FileChooser(activity, mode, i, mimeTypes, callback);
        instance.showChooser();
    }
}
