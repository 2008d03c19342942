// Stand-in for the content SDK's widgets (not served by any registry): the profile page's status view.
package com.kwad.components.ct.profile.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.kwad.components.ct.widget.KSPageLoadingView;

public class KSProfilePageLoadingView extends KSPageLoadingView {

    public KSProfilePageLoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void showNoNetwork() {
        showNoNetwork(true);
    }

    public void showError() {
        show("加载失败", true);
    }
}
