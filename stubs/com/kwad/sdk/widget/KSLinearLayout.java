// Stand-in for the content SDK's widgets (not served by any registry): a LinearLayout that tells its
// listener each time it comes on screen (drawn, shown and with a visible area) after being off it.
package com.kwad.sdk.widget;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;

public class KSLinearLayout extends LinearLayout {
    private ViewVisibleListener mListener;
    private boolean mVisible;
    private final Rect mRect = new Rect();
    private final ViewTreeObserver.OnPreDrawListener mPreDraw = new ViewTreeObserver.OnPreDrawListener() {
        @Override
        public boolean onPreDraw() {
            checkVisible();
            return true;
        }
    };

    public KSLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setViewVisibleListener(ViewVisibleListener listener) {
        mListener = listener;
        mVisible = false;
    }

    private void checkVisible() {
        boolean visible = isShown() && getGlobalVisibleRect(mRect);
        if (visible && !mVisible && mListener != null) {
            mListener.onViewVisible(this);
        }
        mVisible = visible;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        getViewTreeObserver().addOnPreDrawListener(mPreDraw);
    }

    @Override
    protected void onDetachedFromWindow() {
        getViewTreeObserver().removeOnPreDrawListener(mPreDraw);
        mVisible = false;
        super.onDetachedFromWindow();
    }
}
