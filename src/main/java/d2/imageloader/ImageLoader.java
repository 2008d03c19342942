/*
 * Loads images from URLs on a two-thread pool. start tags the target view with the URL, then
 * downloads and decodes the bitmap in the background and optionally crops it. The outcome is
 * posted to the main thread, where deliver sets the bitmap and calls the listener. The view tag is
 * the shared state that lets a late result for a reused view be recognized and dropped.
 */
package d2.imageloader;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.ImageView;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import app.ads.util.CropTransformation;
import d2.assist.FailReason;
import d2.listener.ImageLoadListener;

/**
 * 图片加载: 后台线程下载解码, 主线程回调
 */
public class ImageLoader {
    public static final ImageLoader INSTANCE = new ImageLoader();

    /**
     * At most two loads run at once; further requests wait in the pool's queue.
     */
    public final ExecutorService executor = Executors.newFixedThreadPool(2);
    public final Handler mainHandler = new Handler(Looper.getMainLooper());

    public static ImageLoader getInstance() {
        return INSTANCE;
    }

    /** 加载图片到视图 */
    public void load(String url, ImageView view) {
        start(url, view, null, null);
    }

    public void loadImage(String url, ImageView view, ImageLoadListener listener) {
        start(url, view, null, listener);
    }

    /** 加载并按尺寸裁剪, 用于预加载 */
    public void loadImage(String url, CropTransformation transformation, ImageLoadListener listener) {
        start(url, null, transformation, listener);
    }

    public final void start(final String url, final ImageView view, final CropTransformation transformation,
                            final ImageLoadListener listener) {
        if (view != null) {
            // The tag holds the latest URL requested for this view, which deliver compares against
            // to detect stale results.
            view.setTag(url);
        }
        if (listener != null) {
            // Called synchronously on the caller's thread, before the background work is queued.
            listener.onLoadingStarted(url, view);
        }
        executor.execute(new Runnable() {
            @Override
            public void run() {
                Bitmap bitmap = null;
                Throwable error = null;
                try {
                    if (TextUtils.isEmpty(url)) {
                        throw new IOException("empty url");
                    }
                    InputStream in = new URL(url).openStream();
                    try {
                        // decodeStream returns null for data it cannot decode, and that null is
                        // turned into an error below.
                        bitmap = BitmapFactory.decodeStream(in);
                    } finally {
                        in.close();
                    }
                    if (bitmap == null) {
                        throw new IOException("decode failed");
                    }
                    if (transformation != null) {
                        bitmap = transformation.transform(bitmap);
                    }
                } catch (Throwable e) {
                    // Catching Throwable means any error, including running out of memory while
                    // decoding, is delivered as a failure.
                    error = e;
                }
                final Bitmap result = bitmap;
                final Throwable cause = error;
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        deliver(url, view, result, cause, listener);
                    }
                });
            }
        });
    }

    public final void deliver(String url, ImageView view, Bitmap bitmap, Throwable cause, ImageLoadListener listener) {
        // Example: load(A, v) then load(B, v) sets v's tag to B; when A finishes the tags differ,
        // so A is reported cancelled and never shown. This check comes first, so a stale failure
        // is also reported as cancelled. Preloads pass no view and skip it.
        if (view != null && !TextUtils.equals(url, (String) view.getTag())) {
            // 视图已换成别的图片
            if (listener != null) {
                listener.onLoadingCancelled(url, view);
            }
            return;
        }
        if (cause != null) {
            if (listener != null) {
                listener.onLoadingFailed(url, view, new FailReason(cause));
            }
            return;
        }
        if (view != null) {
            view.setImageBitmap(bitmap);
        }
        if (listener != null) {
            listener.onLoadingComplete(url, view, bitmap);
        }
    }
}
