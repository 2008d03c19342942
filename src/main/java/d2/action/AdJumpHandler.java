/*
 * Acts on an ad click through a shared instance. Download ads are queued with the system
 * DownloadManager; other ads open their click URL with an ACTION_VIEW intent.
 */
package d2.action;

import android.app.DownloadManager;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.widget.Toast;

import app.model.AdEntity;
import d2.track.TouchRecord;

/**
 * 广告点击后的跳转: 下载安装包, 或打开落地页/第三方应用
 */
public class AdJumpHandler {
    public static final AdJumpHandler INSTANCE = new AdJumpHandler();

    public static AdJumpHandler getInstance() {
        return INSTANCE;
    }

    public void handleClick(Context context, AdEntity entity, TouchRecord touch) {
        if (AdClickHandler.isDownloadAd(entity)) {
            Uri uri = Uri.parse(entity.getDownloadUrl());
            DownloadManager.Request request = new DownloadManager.Request(uri);
            request.setTitle(entity.getTitle());
            // Keeps the system notification visible while the file downloads and after it
            // completes.
            request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
            ((DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE)).enqueue(request);
            Toast.makeText(context, "开始下载", Toast.LENGTH_SHORT).show();
            return;
        }
        // A non-download ad without a click URL does nothing.
        if (TextUtils.isEmpty(entity.getClickUrl())) {
            return;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(entity.getClickUrl()));
        // NEW_TASK lets the intent start from a context that is not an Activity, such as the
        // application context.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            // When no app can handle the URL, the click is dropped after the stack trace is
            // printed.
            e.printStackTrace();
        }
    }
}
