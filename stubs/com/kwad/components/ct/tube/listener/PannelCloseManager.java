// Stand-in for the content SDK's series panel (not served by any registry): broadcasts a panel's close
// request to every open panel's listener.
package com.kwad.components.ct.tube.listener;

import com.kwad.sdk.api.core.fragment.KsFragment;

import java.util.ArrayList;
import java.util.List;

public class PannelCloseManager {

    public static final class Holder {
        private static final PannelCloseManager INSTANCE = new PannelCloseManager();

        public static PannelCloseManager getInstance() {
            return INSTANCE;
        }
    }

    public final List<PannelCloseListener> listeners = new ArrayList<>();

    public void notifyPannelClose(KsFragment fragment) {
        for (PannelCloseListener listener : new ArrayList<>(listeners)) {
            listener.onPannelClose(fragment);
        }
    }
}
