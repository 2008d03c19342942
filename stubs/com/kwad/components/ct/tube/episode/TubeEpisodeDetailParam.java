// Stand-in for the content SDK's series episodes (not served by any registry): what the episode page is opened with.
package com.kwad.components.ct.tube.episode;

import java.io.Serializable;

public class TubeEpisodeDetailParam implements Serializable {
    public long mEntryScene;
    public long mTubeId;
    public int mTotalEpisodeCount;
    public int mPage;
    public int mSelectedPosition;
}
