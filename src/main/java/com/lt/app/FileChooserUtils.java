/*
 * Builds intents for picking and installing files, and derives capture flags and media kind from
 * MIME strings.
 */
package com.lt.app;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.lt.plugin.JsonUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class FileChooserUtils {

    /**
     * 选择文件的 Intent: 页面给的 intent, 或按 mimeTypes 新建
     */
    public static Intent createChooseIntent(Intent intent, String[] mimeTypes) {
        // A page-supplied intent is returned untouched, and mimeTypes is then ignored.
        if (intent != null) {
            return intent;
        }
        Intent i = new Intent(Intent.ACTION_GET_CONTENT);
        i.addCategory(Intent.CATEGORY_OPENABLE);
        List<String> types = new ArrayList<>();
        if (mimeTypes != null) {
            for (String t : mimeTypes) {
                if (!TextUtils.isEmpty(t)) {
                    types.add(t);
                }
            }
        }
        if (types.size() == 1) {
            i.setType(types.get(0));
        } else {
            i.setType("*/*");
            if (types.size() > 1) {
                i.putExtra(Intent.EXTRA_MIME_TYPES, types.toArray(new String[0]));
            }
        }
        return i;
    }

    /**
     * 按文件类型可用的拍摄方式: 8 录像, 4 录音
     */
    public static int getCaptureFlags(String types) {
        int flags = 0;
        if (types.contains("video/")) {
            flags |= 8;
        }
        if (types.contains("audio/")) {
            flags |= 4;
        }
        return flags;
    }

    /**
     * 1: 图片
     */
    public static int getMediaType(String type) {
        // null or any non-image type gives 0.
        return type != null && type.startsWith("image/") ? 1 : 0;
    }

    public static void installApk(Context context, String path) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(JsonUtil.getFileUri(context, new File(path)), "application/vnd.android.package-archive");
        // NEW_TASK lets a non-activity context start the installer, and the read grant lets it
        // open the file URI.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        context.startActivity(intent);
    }
}
