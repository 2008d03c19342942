// Stand-in for the content SDK's theme frame (not served by any registry): puts a style on a view.
package com.kwad.components.ct.theme;

import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.kwad.components.ct.tube.style.StyleConfig;

public final class StyleApplier {

    public static void apply(View view, int backgroundColor) {
        view.setBackgroundColor(backgroundColor);
    }

    public static void apply(TextView view, StyleConfig.TextStyle style) {
        view.setTextColor(style.textColor);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, style.textSizeSp);
    }

    public static void apply(ImageView view, StyleConfig.IconStyle style) {
        view.setColorFilter(style.tintColor);
    }
}
