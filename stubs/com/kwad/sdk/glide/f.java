// Stand-in for the image library bundled in the content SDK (not served by any registry): a request
// builder. bW sets the URL, d the placeholder, b the failure listener, a starts the load into a view.
// A failed load keeps the placeholder and hands the listener a GlideException with its cause.
package com.kwad.sdk.glide;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

import com.kwad.sdk.core.imageloader.KSImageLoader;
import com.kwad.sdk.glide.load.engine.GlideException;
import com.kwad.sdk.glide.request.a_2;

import java.util.Collections;

public class f {
    private String mUrl;
    private Drawable mPlaceholder;
    private a_2<Drawable> mListener;

    public f bW(String url) {
        mUrl = url;
        return this;
    }

    public f d(Drawable placeholder) {
        mPlaceholder = placeholder;
        return this;
    }

    public f b(a_2<Drawable> listener) {
        mListener = listener;
        return this;
    }

    public void a(final ImageView view) {
        view.setImageDrawable(mPlaceholder);
        final Handler main = new Handler(Looper.getMainLooper());
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    final Bitmap bitmap = KSImageLoader.fetch(mUrl);
                    main.post(new Runnable() {
                        @Override
                        public void run() {
                            view.setImageDrawable(new BitmapDrawable(view.getResources(), bitmap));
                        }
                    });
                } catch (final Exception e) {
                    main.post(new Runnable() {
                        @Override
                        public void run() {
                            if (mListener != null) {
                                mListener.a(new GlideException("Failed to load " + mUrl, Collections.<Throwable>singletonList(e)));
                            }
                        }
                    });
                }
            }
        }, "ksad-glide").start();
    }
}
