// Stand-in for the content SDK's series profile (not served by any registry): what the series profile page is opened with.
package com.kwad.components.ct.tube.profile;

import java.io.Serializable;

public class TubeProfileParam implements Serializable {
    public long mEntryScene;
    public boolean mShowTitleBar;
    public int mPageScene;
}
