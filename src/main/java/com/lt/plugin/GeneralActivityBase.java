/*
 * Plugin screen that switches to the dark AppCompat theme when k_dark_theme is set, takes its
 * title from k_title, and uses an empty frame with id container as its content.
 */
package com.lt.plugin;

import android.os.Bundle;
import android.widget.FrameLayout;

import com.lt.app.R;

/**
 * 插件的普通页面: 标题 k_title, 深色主题 k_dark_theme, 内容放在 R.id.container
 */
public class GeneralActivityBase extends ActivityBase {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // setTheme runs before super.onCreate so that it applies.
        if (getIntent().getBooleanExtra("k_dark_theme", false)) {
            setTheme(R.style.Theme_AppCompat);
        }
        super.onCreate(savedInstanceState);
        String title = getIntent().getStringExtra("k_title");
        if (title != null) {
            setTitle(title);
        }
        FrameLayout container = new FrameLayout(this);
        container.setId(R.id.container);
        setContentView(container);
    }
}
