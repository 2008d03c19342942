// Stand-in for the content SDK's series panel (not served by any registry): what the panel is opened
// with: the entry scene and scene, the episode playing, whether it was opened from the series feed,
// and the extra parameters passed on to each episode.
package com.kwad.components.ct.tube.pannel;

import com.kwad.components.ct.response.model.tube.TubeEpisode;
import com.kwad.sdk.internal.api.SceneImpl;

import java.io.Serializable;

public class PannelParam implements Serializable {
    public long mEntryScene;
    public SceneImpl mSceneImpl;
    public TubeEpisode mTubeEpisode;
    public boolean mIsTubeFeed;
    public String extraParam;
}
