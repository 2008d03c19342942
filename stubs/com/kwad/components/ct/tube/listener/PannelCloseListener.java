// Stand-in for the content SDK's series panel (not served by any registry).
package com.kwad.components.ct.tube.listener;

import com.kwad.sdk.api.core.fragment.KsFragment;

public interface PannelCloseListener {
    void onPannelClose(KsFragment fragment);
}
