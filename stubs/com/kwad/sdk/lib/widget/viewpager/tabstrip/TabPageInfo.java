// Stand-in for the content SDK's widgets (not served by any registry): a tab and the page class and arguments it opens.
package com.kwad.sdk.lib.widget.viewpager.tabstrip;

import android.os.Bundle;

public class TabPageInfo {
    public final PagerSlidingTabStrip.c tab;
    public final Class<?> pageClass;
    public final Bundle args;

    public TabPageInfo(PagerSlidingTabStrip.c tab, Class<?> pageClass, Bundle args) {
        this.tab = tab;
        this.pageClass = pageClass;
        this.args = args;
    }
}
