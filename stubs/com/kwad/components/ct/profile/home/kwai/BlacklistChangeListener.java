// Stand-in for the content SDK's profile home (not served by any registry): told when the author
// joined or left the blacklist (the new state is in the author info).
package com.kwad.components.ct.profile.home.kwai;

public interface BlacklistChangeListener {
    void onBlacklistChanged();
}
