/*
 * Shows the SDK web fragment for the URL that Bm.cpa puts in k_extra, committing it at once into
 * the container view.
 */
package com.lt.plugin.bm;

import android.os.Bundle;

import com.lt.plugin.GeneralActivityBase;
import com.mob.adsdk.WebFragment;

public class CpaActivity extends GeneralActivityBase {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WebFragment webFragment = WebFragment.newInstance(getIntent().getStringExtra("k_extra"));
        getSupportFragmentManager().beginTransaction().replace(R.id.container, webFragment).commitNowAllowingStateLoss();
    }
}
