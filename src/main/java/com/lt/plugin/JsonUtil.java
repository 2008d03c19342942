/*
 * Static helpers for plugins: Gson parsing that yields null on bad input, long toasts, dp-to-pixel
 * rounding, files in internal storage, Uris for files, and saving a bitmap as a JPEG to the shared
 * image collection.
 */
package com.lt.plugin;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.widget.Toast;

import com.google.gson.Gson;

import java.io.File;
import java.io.OutputStream;

public class JsonUtil {
    private static final Gson gson = new Gson();

    public static <T> T fromJson(String json, Class<T> type) {
        try {
            return gson.fromJson(json, type);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public static void toast(Context context, String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_LONG).show();
    }

    public static void showNoPlugin(Context context) {
        toast(context, "没有安装此插件");
    }

    public static int dpToPx(Context context, int dp) {
        // Rounds to nearest: 10 dp at density 1.75 is 17.5, plus 0.5 is 18.0, cast to 18.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static Uri getFileUri(Context context, File file) {
        // From Android 7.0 a file Uri may not leave the app, so a FileProvider content Uri is
        // built with authority package name plus .fileprovider, which must be declared in the
        // manifest.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", file);
        }
        return Uri.fromFile(file);
    }

    public static File createFile(Context context, String name) {
        File dir = context.getFilesDir();
        return dir == null ? null : new File(dir, name);
    }

    /**
     * 保存图片到相册, 回调图片的 Uri (失败为 null)
     */
    public static void saveBitmap(Context context, Bitmap bitmap, Callback callback) {
        Uri uri = null;
        try {
            ContentValues values = new ContentValues(2);
            values.put(MediaStore.MediaColumns.DISPLAY_NAME, System.currentTimeMillis() + ".jpg");
            values.put(MediaStore.MediaColumns.MIME_TYPE, "image/jpeg");
            ContentResolver resolver = context.getContentResolver();
            uri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
            // insert may give null; then nothing is written and the callback gets null.
            if (uri != null) {
                OutputStream os = resolver.openOutputStream(uri);
                bitmap.compress(Bitmap.CompressFormat.JPEG, 90, os);
                os.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
            // Any failure reports null, even if a row was already inserted.
            uri = null;
        }
        callback.callback(uri);
    }
}
