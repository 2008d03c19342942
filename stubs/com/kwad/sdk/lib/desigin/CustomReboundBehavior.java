// Stand-in for the content SDK's design widgets (not served by any registry): the app bar's rebound
// behaviour, which keeps how far the bar and the list below it may scroll.
package com.kwad.sdk.lib.desigin;

public class CustomReboundBehavior extends KSCoordinatorLayout.Behavior {
    private int mScrollableSize;

    public void setScrollableSize(int size) {
        mScrollableSize = size;
    }
}
