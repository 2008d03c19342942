// Stand-in for the content SDK's widgets (not served by any registry).
package com.kwad.sdk.widget;

import android.view.View;

public interface ViewVisibleListener {
    void onViewVisible(View view);
}
