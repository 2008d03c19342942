/*
 * Receives ImageLoader events: onLoadingStarted when the load begins, then exactly one of failed,
 * cancelled or complete.
 */
package d2.listener;

import android.graphics.Bitmap;
import android.view.View;

import d2.assist.FailReason;

/**
 * 图片加载回调, 在主线程调用
 */
public interface ImageLoadListener {
    void onLoadingStarted(String imageUri, View view);

    void onLoadingFailed(String imageUri, View view, FailReason failReason);

    void onLoadingCancelled(String imageUri, View view);

    void onLoadingComplete(String imageUri, View view, Bitmap loadedImage);
}
