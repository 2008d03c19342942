// Stand-in for the content SDK's widgets (not served by any registry): a row of tabs; tab c makes its
// view with a(context, position, pager), a text that selects its page when tapped.
package com.kwad.sdk.lib.widget.viewpager.tabstrip;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

public class PagerSlidingTabStrip extends LinearLayout {

    public PagerSlidingTabStrip(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    /** Shows one view per tab, in order. */
    public void setTabs(List<TabPageInfo> tabs) {
        removeAllViews();
        for (TabPageInfo info : tabs) {
            addView(info.tab.view);
        }
    }

    public static class c {
        public final String id;
        public final CharSequence text;
        public TextView view;

        public c(String id, CharSequence text) {
            this.id = id;
            this.text = text;
        }

        public void a(Context context, final int position, final ViewPager pager) {
            view = new TextView(context);
            view.setText(text);
            view.setTextColor(Color.BLACK);
            view.setGravity(Gravity.CENTER);
            view.setPadding(24, 12, 24, 12);
            view.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    pager.setCurrentItem(position);
                }
            });
        }
    }
}
