// Stand-in for the content SDK's fragment manager (not served by any registry): wraps a support FragmentManager.
package com.kwad.sdk.api.core.fragment;

import android.support.v4.app.FragmentManager;

public class KsFragmentManager {
    private final FragmentManager mManager;

    public KsFragmentManager(FragmentManager manager) {
        mManager = manager;
    }

    public KsFragmentTransaction beginTransaction() {
        return new KsFragmentTransaction(mManager.beginTransaction());
    }
}
