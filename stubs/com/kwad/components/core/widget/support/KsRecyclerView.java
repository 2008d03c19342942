// Stand-in for the content SDK's widgets (not served by any registry): a plain RecyclerView.
package com.kwad.components.core.widget.support;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

public class KsRecyclerView extends RecyclerView {
    public KsRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
