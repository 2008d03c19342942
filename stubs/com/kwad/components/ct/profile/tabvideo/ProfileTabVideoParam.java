// Stand-in for the content SDK's profile home (not served by any registry): what a profile tab's page is opened with.
package com.kwad.components.ct.profile.tabvideo;

import java.io.Serializable;

public class ProfileTabVideoParam implements Serializable {
    public long mEntryScene;
    public String mURLPackage;
    public long mCurrentPhotoId;
    public long mAuthorId;
    public int mTabId;
    public String mTabName;
}
