// Stand-in for the content SDK's profile home (not served by any registry): the profile page's
// fragment; the tabs it is given are shown in its tab strip.
package com.kwad.components.ct.profile.home;

import com.kwad.sdk.api.core.fragment.KsFragment;
import com.kwad.sdk.lib.widget.viewpager.tabstrip.PagerSlidingTabStrip;
import com.kwad.sdk.lib.widget.viewpager.tabstrip.TabPageInfo;

import java.util.List;

public class ProfileTabHost extends KsFragment {
    public PagerSlidingTabStrip tabStrip;

    public void setTabs(List<TabPageInfo> tabs) {
        tabStrip.setTabs(tabs);
    }
}
