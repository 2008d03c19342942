// Stand-in for the content SDK's fragment transaction (not served by any registry): wraps a support FragmentTransaction.
package com.kwad.sdk.api.core.fragment;

import android.support.v4.app.FragmentTransaction;

public class KsFragmentTransaction {
    private final FragmentTransaction mTransaction;

    public KsFragmentTransaction(FragmentTransaction transaction) {
        mTransaction = transaction;
    }

    public KsFragmentTransaction remove(KsFragment fragment) {
        mTransaction.remove(fragment.getBase());
        return this;
    }

    public int commitAllowingStateLoss() {
        return mTransaction.commitAllowingStateLoss();
    }
}
