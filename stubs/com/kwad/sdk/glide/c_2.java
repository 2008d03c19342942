// Stand-in for the image library bundled in the content SDK (not served by any registry): the entry
// that starts a request for a fragment's page.
package com.kwad.sdk.glide;

import com.kwad.sdk.api.core.fragment.KsFragment;

public final class c_2 {
    public static f f(KsFragment fragment) {
        return new f();
    }
}
