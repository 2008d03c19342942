/*
 * ImageView that clips its picture to a centered circle. When the border thickness is positive, it
 * strokes a ring of that thickness and color just inside the circle's edge.
 */
package d2.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.widget.ImageView;

/**
 * 圆形图片, 外圈描边
 */
public class RoundImageView extends ImageView {
    public int borderThickness;
    public int borderOutsideColor;
    public final Path clipPath = new Path();
    public final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public RoundImageView(Context context) {
        super(context);
        borderPaint.setStyle(Paint.Style.STROKE);
    }

    public void setBorderThickness(int borderThickness) {
        this.borderThickness = borderThickness;
        invalidate();
    }

    public void setBorderOutsideColor(int borderOutsideColor) {
        this.borderOutsideColor = borderOutsideColor;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        float radius = Math.min(cx, cy);
        clipPath.reset();
        // The clip circle is shrunk by the border thickness so the picture stays inside the ring.
        clipPath.addCircle(cx, cy, radius - borderThickness, Path.Direction.CW);
        canvas.save();
        // save and restore limit the clip to the picture, so the border drawn afterwards is not
        // clipped.
        canvas.clipPath(clipPath);
        super.onDraw(canvas);
        canvas.restore();
        if (borderThickness > 0) {
            borderPaint.setStrokeWidth(borderThickness);
            borderPaint.setColor(borderOutsideColor);
            // A stroke is centered on its path, so radius minus half the thickness spans exactly
            // from the clip edge to the view's edge. A 100x80 view with thickness 4 gives radius
            // 40, clip 36 and a ring from 36 to 40.
            canvas.drawCircle(cx, cy, radius - borderThickness / 2f, borderPaint);
        }
    }
}
