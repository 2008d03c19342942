/*
 * Scales a bitmap to cover the target size and crops the overflow evenly from both sides. It
 * returns the source itself when no change is needed.
 */
package app.ads.util;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;

import d2.assist.ImageSize;

/**
 * 按目标尺寸居中裁剪图片
 */
public class CropTransformation {
    public final ImageSize size;

    public CropTransformation(ImageSize size) {
        this.size = size;
    }

    public Bitmap transform(Bitmap source) {
        int width = size.getWidth();
        int height = size.getHeight();
        if (width <= 0 || height <= 0 || (source.getWidth() == width && source.getHeight() == height)) {
            return source;
        }
        // The larger ratio makes both sides cover the target: 200x100 into 100x100 gives scale 1
        // and x offset -50, which keeps the middle 100 columns.
        float scale = Math.max((float) width / source.getWidth(), (float) height / source.getHeight());
        Matrix matrix = new Matrix();
        matrix.setScale(scale, scale);
        matrix.postTranslate((width - source.getWidth() * scale) / 2f, (height - source.getHeight() * scale) / 2f);
        Bitmap result = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        new Canvas(result).drawBitmap(source, matrix, new Paint(Paint.FILTER_BITMAP_FLAG));
        return result;
    }
}
