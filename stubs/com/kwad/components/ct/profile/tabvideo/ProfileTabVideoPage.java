// Stand-in for the content SDK's profile home (not served by any registry): the page of one profile
// tab's videos (its feed is the SDK's and not here).
package com.kwad.components.ct.profile.tabvideo;

import com.kwad.sdk.api.core.fragment.KsFragment;

public class ProfileTabVideoPage extends KsFragment {
}
