// Stand-in for the content SDK's image loader (not served by any registry): shows the placeholder,
// fetches the image (its host resolved as a "cdn" host) on a worker thread and shows it on the main
// thread; a failed fetch leaves the placeholder.
package com.kwad.sdk.core.imageloader;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.graphics.drawable.RoundedBitmapDrawable;
import android.support.v4.graphics.drawable.RoundedBitmapDrawableFactory;
import android.widget.ImageView;

import com.kwad.sdk.core.network.Networking;
import com.kwad.sdk.core.network.idc.IdcManager;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;

public final class KSImageLoader {

    public static class DisplayOptions {
        public final Drawable placeholder;

        public DisplayOptions(Drawable placeholder) {
            this.placeholder = placeholder;
        }
    }

    private static final Handler sMain = new Handler(Looper.getMainLooper());

    public static void loadCircleIcon(ImageView view, String url, Drawable placeholder) {
        load(view, url, placeholder, true);
    }

    public static void loadImage(ImageView view, String url, DisplayOptions options) {
        load(view, url, options == null ? null : options.placeholder, false);
    }

    private static void load(final ImageView view, final String url, Drawable placeholder, final boolean circle) {
        view.setImageDrawable(placeholder);
        view.setTag(url);
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    final Bitmap bitmap = fetch(IdcManager.Holder.getInstance().resolveUrl(url, "cdn"));
                    sMain.post(new Runnable() {
                        @Override
                        public void run() {
                            // A view rebound to another URL meanwhile keeps its new image.
                            if (url.equals(view.getTag())) {
                                RoundedBitmapDrawable drawable = RoundedBitmapDrawableFactory.create(view.getResources(), bitmap);
                                drawable.setCircular(circle);
                                view.setImageDrawable(drawable);
                            }
                        }
                    });
                } catch (IOException ignored) {
                    // the placeholder stays
                }
            }
        }, "ksad-image").start();
    }

    /** Fetches and decodes an image; a reply that is no image fails like an I/O error. */
    public static Bitmap fetch(String url) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        connection.setConnectTimeout(5000);
        connection.setReadTimeout(5000);
        try {
            byte[] bytes = Networking.readAll(connection.getInputStream());
            Bitmap bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
            if (bitmap == null) {
                throw new IOException("not an image: " + url);
            }
            return bitmap;
        } finally {
            connection.disconnect();
        }
    }
}
