/*
 * Builds a loading popup: a spinner tinted with the foreground color, in a padded box filled with
 * the background color, inside a PopupWindow that wraps its content; the caller shows and
 * dismisses it.
 */
package com.lt.app.helper;

import android.app.Activity;
import android.graphics.PorterDuff;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.PopupWindow;
import android.widget.ProgressBar;

import com.lt.plugin.JsonUtil;

/**
 * 加载中弹窗
 */
public class PopupFactory {

    public static PopupWindow create(Activity activity, int style) {
        // Opaque white on black with alpha 0x99, which is 153 of 255, about 60 percent.
        return create(activity, style, 0xFFFFFFFF, 0x99000000);
    }

    /**
     * @param style 2: 小圈, 其他: 大圈
     */
    public static PopupWindow create(Activity activity, int style, int foregroundColor, int backgroundColor) {
        ProgressBar progress = new ProgressBar(activity, null,
                style == 2 ? android.R.attr.progressBarStyleSmall : android.R.attr.progressBarStyleLarge);
        progress.getIndeterminateDrawable().setColorFilter(foregroundColor, PorterDuff.Mode.SRC_IN);
        FrameLayout box = new FrameLayout(activity);
        // 16 dp in pixels, e.g. 32 at density 2.
        int padding = JsonUtil.dpToPx(activity, 16);
        box.setPadding(padding, padding, padding, padding);
        box.setBackgroundColor(backgroundColor);
        box.addView(progress);
        return new PopupWindow(box, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }
}
