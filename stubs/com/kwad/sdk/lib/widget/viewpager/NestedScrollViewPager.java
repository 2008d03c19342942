// Stand-in for the content SDK's widgets (not served by any registry): a ViewPager that exposes the list of its current page.
package com.kwad.sdk.lib.widget.viewpager;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

public class NestedScrollViewPager extends ViewPager {

    public NestedScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** The first RecyclerView among the pager's pages, or null. */
    public RecyclerView getRecyclerView() {
        return find(this);
    }

    private static RecyclerView find(View view) {
        if (view instanceof RecyclerView) {
            return (RecyclerView) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                RecyclerView found = find(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
