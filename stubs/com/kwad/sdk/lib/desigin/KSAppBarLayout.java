// Stand-in for the content SDK's design widgets (not served by any registry): a vertical app bar that
// is expanded (in place) or collapsed (moved up by its height).
package com.kwad.sdk.lib.desigin;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class KSAppBarLayout extends LinearLayout {

    public KSAppBarLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public void setExpanded(boolean expanded, boolean animate) {
        float y = expanded ? 0 : -getHeight();
        if (animate) {
            animate().translationY(y).start();
        } else {
            setTranslationY(y);
        }
    }
}
