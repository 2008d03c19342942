// Stand-in for the content SDK's models (not served by any registry): an author's profile.
package com.kwad.components.ct.profile.home.model;

import java.util.List;

public class UserProfile {
    public String authorName;
    public String authorArea;
    public OwnerCount ownerCount = new OwnerCount();
    public List<TabInfo> tabList;

    public static class OwnerCount {
        public long fansCount;
        public long followCount;
    }

    public static class TabInfo {
        public int tabId;
        public String tabName;
    }
}
