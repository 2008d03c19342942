// Stand-in for the content SDK's theme frame (not served by any registry).
package com.kwad.components.ct.theme;

public interface StyleListener {
    void onThemeChanged(int styleId);
}
