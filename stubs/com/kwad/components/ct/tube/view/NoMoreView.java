// Stand-in for the content SDK's widgets (not served by any registry): the list footer; it shows
// loading while a next page loads and the no-more tip once the list has no more pages.
package com.kwad.components.ct.tube.view;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.TextView;

public class NoMoreView extends TextView {
    private final String mNoMoreTip;

    public NoMoreView(Context context, boolean isLightStyle, String noMoreTip) {
        super(context);
        mNoMoreTip = noMoreTip;
        setGravity(Gravity.CENTER);
        setPadding(0, 24, 0, 24);
        setTextColor(isLightStyle ? Color.GRAY : Color.LTGRAY);
    }

    public void showLoading() {
        setVisibility(VISIBLE);
        setText("正在加载…");
    }

    public void setHasMore(boolean hasMore) {
        setVisibility(hasMore ? GONE : VISIBLE);
        setText(hasMore ? "" : mNoMoreTip);
    }
}
