// Stand-in for the content SDK's design widgets (not served by any registry): a vertical layout whose
// children carry a Behavior in their layout params; an app bar gets the rebound behaviour by default.
package com.kwad.sdk.lib.desigin;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

public class KSCoordinatorLayout extends LinearLayout {

    public KSCoordinatorLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public abstract static class Behavior {
    }

    public static class LayoutParams extends LinearLayout.LayoutParams {
        private Behavior mBehavior;

        public LayoutParams(Context context, AttributeSet attrs) {
            super(context, attrs);
        }

        public Behavior getBehavior() {
            return mBehavior;
        }
    }

    @Override
    public LinearLayout.LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new LayoutParams(getContext(), attrs);
    }

    @Override
    public void onViewAdded(View child) {
        super.onViewAdded(child);
        if (child instanceof KSAppBarLayout && child.getLayoutParams() instanceof LayoutParams) {
            LayoutParams params = (LayoutParams) child.getLayoutParams();
            if (params.mBehavior == null) {
                params.mBehavior = new CustomReboundBehavior();
            }
        }
    }
}
