/*
 * Immutable record of one touch: the down and up positions, each in plain and raw form, plus the
 * touched view's width and height, read by AdTracker.reportTouch.
 */
package d2.track;

/**
 * 一次点击的按下/抬起坐标及被点视图的尺寸
 */
public class TouchRecord {
    public final float downX;
    public final float downRawX;
    public final float downY;
    public final float downRawY;
    public final float upX;
    public final float upRawX;
    public final float upY;
    public final float upRawY;
    public final int width;
    public final int height;

    /**
     * The parameter order interleaves plain and raw values per axis (downX, downRawX, downY,
     * downRawY, ...), and swapped float arguments still compile.
     */
    public TouchRecord(float downX, float downRawX, float downY, float downRawY, float upX, float upRawX,
                       float upY, float upRawY, int width, int height) {
        this.downX = downX;
        this.downRawX = downRawX;
        this.downY = downY;
        this.downRawY = downRawY;
        this.upX = upX;
        this.upRawX = upRawX;
        this.upY = upY;
        this.upRawY = upRawY;
        this.width = width;
        this.height = height;
    }
}
