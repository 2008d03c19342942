/*
 * Hosts a WebFragment that loads the URL passed in the KEY_URL intent extra.
 */
package com.mob.adsdk.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.mob.adsdk.R;
import com.mob.adsdk.WebFragment;

/**
 * AdSdk.startWebActivity 打开的互动广告页面
 */
public class WebActivity extends AppCompatActivity {

    public static final String KEY_URL = "url";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.adsdk_web_activity);
        // Only on first creation: after recreation the fragment manager restores the existing
        // fragment, and adding another would stack a duplicate. commitNow runs the transaction
        // immediately.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.adsdk_web_container, WebFragment.newInstance(getIntent().getStringExtra(KEY_URL)))
                    .commitNowAllowingStateLoss();
        }
    }
}
