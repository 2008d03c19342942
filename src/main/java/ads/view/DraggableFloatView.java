/*
 * Lets the user drag this frame layout around inside its parent by changing its translation, then
 * snaps it to the nearer side edge when a drag ends. handleTouch serves both interception and
 * onTouchEvent. It keeps the last raw pointer position, limits moves to the parent's bounds, and
 * on release tells a drag from a tap by how far the view moved. Only a finished drag is
 * intercepted, so taps still reach child views.
 */
package ads.view;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;

import app.ads.util.DensityUtils;

public class DraggableFloatView extends FrameLayout {

    /**
     * Raw screen position of the previous down or move; each move adds the pointer delta since
     * then to the translation.
     */
    public int lastX;
    public int lastY;
    /**
     * Translation at ACTION_DOWN, compared on ACTION_UP to measure how far the view travelled.
     */
    public float downTranslationX;
    public float downTranslationY;
    /**
     * Minimum travel, 10dp converted to pixels, for a release to count as a drag.
     */
    public final int attachThreshold = DensityUtils.dpToPx(getContext(), 10f);
    public ObjectAnimator slideAnimator;
    public boolean slideEnabled = true;

    public DraggableFloatView(Context context) {
        this(context, null);
    }

    public DraggableFloatView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DraggableFloatView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        boolean result = handleTouch(ev);
        if (result) {
            return true;
        }
        return super.onInterceptTouchEvent(ev);
    }

    /**
     * Always consumes, so the moves and the up keep arriving here when no child took the down.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        handleTouch(event);
        return true;
    }

    public void setSlideEnable(boolean enable) {
        slideEnabled = enable;
    }

    public final boolean handleTouch(MotionEvent event) {
        if (!slideEnabled) {
            return false;
        }
        View parent = (View) getParent();
        final int rawX = (int) event.getRawX();
        final int rawY = (int) event.getRawY();
        boolean isSlide;
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                if (slideAnimator != null && slideAnimator.isRunning()) {
                    slideAnimator.cancel();
                }
                downTranslationX = getTranslationX();
                downTranslationY = getTranslationY();
                break;
            case MotionEvent.ACTION_MOVE:
                // E.g. translationX 20, lastX 100 and rawX 130 give 50.
                final float offsetX = getTranslationX() + rawX - lastX;
                final float offsetY = getTranslationY() + rawY - lastY;
                int attachMargin = getAttachMargin();
                // A step that would cross a side (inset by getAttachMargin) or the top or bottom
                // is dropped on that axis rather than clamped, so the view can stop short of the
                // edge.
                float x = offsetX > parent.getWidth() - getRight() - attachMargin || offsetX < -getLeft() + attachMargin
                        ? getTranslationX() : offsetX;
                float y = offsetY > parent.getHeight() - getBottom() || -offsetY > getTop() ? getTranslationY()
                        : offsetY;
                setTranslationX(x);
                setTranslationY(y);
                break;
            case MotionEvent.ACTION_UP:
                // Travel is the straight-line distance, so shifts of 6 and 8 pixels give 10.
                isSlide = Math.sqrt(Math.pow(getTranslationX() - downTranslationX, 2) + Math.pow(getTranslationY() - downTranslationY, 2)) >= attachThreshold;
                if (isSlide) {
                    float originX = getX() + getWidth() / 2f;
                    float attachTranX;
                    // A center right of the parent's middle snaps right, otherwise left; each
                    // target puts that edge getAttachMargin pixels inside the parent.
                    if (originX > parent.getWidth() / 2f) {
                        attachTranX = parent.getWidth() - getRight() - getAttachMargin();
                    } else {
                        attachTranX = -getLeft() + getAttachMargin();
                    }
                    slideToEdge((int) attachTranX);
                }
                return isSlide;

        }
        lastX = rawX;
        lastY = rawY;
        return false;
    }


    public final void slideToEdge(int tranX) {
        slideAnimator = ObjectAnimator.ofFloat(this, "translationX", getTranslationX(), tranX);
        slideAnimator.setDuration(300);
        slideAnimator.setInterpolator(new LinearInterpolator());
        slideAnimator.start();
    }

    /**
     * Zero here; a subclass can override it to inset both the move limits and the snap targets
     * from the side edges.
     */
    public int getAttachMargin() {
        return 0;
    }
}
