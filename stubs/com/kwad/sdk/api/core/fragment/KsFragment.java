// Stand-in for the content SDK's fragment (not served by any registry): it runs as a support-library
// Fragment, so adding, nesting and removing go through the activity's real fragment managers.
package com.kwad.sdk.api.core.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class KsFragment {

    private final Base mBase = new Base();

    public KsFragment() {
        mBase.owner = this;
    }

    /** The support Fragment this fragment runs as. */
    public Fragment getBase() {
        return mBase;
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return null;
    }

    public Activity getActivity() {
        return mBase.getActivity();
    }

    public KsFragment getParentFragment() {
        Fragment parent = mBase.getParentFragment();
        return parent instanceof Base ? ((Base) parent).owner : null;
    }

    public KsFragmentManager getChildFragmentManager() {
        return new KsFragmentManager(mBase.getChildFragmentManager());
    }

    public static class Base extends Fragment {
        KsFragment owner;

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            return owner == null ? null : owner.onCreateView(inflater, container, savedInstanceState);
        }
    }
}
