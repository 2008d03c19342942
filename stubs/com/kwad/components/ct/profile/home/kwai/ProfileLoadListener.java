// Stand-in for the content SDK's profile home (not served by any registry): told when the author's profile has loaded.
package com.kwad.components.ct.profile.home.kwai;

import com.kwad.components.ct.profile.home.model.UserProfile;

public interface ProfileLoadListener {
    void onProfileLoaded(UserProfile profile);
}
