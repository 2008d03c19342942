/*
 * Activity that finishes itself straight away in onCreate and shows no UI of its own.
 */
package com.mob.adsdk.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

public class AdSdkSchemaActivity extends AppCompatActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        finish();
    }
}
