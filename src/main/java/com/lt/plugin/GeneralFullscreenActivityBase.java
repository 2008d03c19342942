/*
 * Same screen with no action bar and a fullscreen window; both are set before the parent's
 * onCreate, so they precede its setContentView.
 */
package com.lt.plugin;

import android.os.Bundle;
import android.view.WindowManager;

import com.lt.app.R;

/**
 * 插件的全屏页面
 */
public class GeneralFullscreenActivityBase extends GeneralActivityBase {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setTheme(R.style.Theme_AppCompat_NoActionBar);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(savedInstanceState);
    }
}
