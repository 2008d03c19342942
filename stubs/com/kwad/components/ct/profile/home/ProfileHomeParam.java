// Stand-in for the content SDK's profile home (not served by any registry): what the profile page is
// opened with: the entry scene, the photo it was opened from and that photo's template (with its author).
package com.kwad.components.ct.profile.home;

import com.kwad.components.ct.response.model.CtAdTemplate;

import java.io.Serializable;

public class ProfileHomeParam implements Serializable {
    public long mEntryScene;
    public long mCurrentPhotoId;
    public CtAdTemplate mAdTemplate;
}
