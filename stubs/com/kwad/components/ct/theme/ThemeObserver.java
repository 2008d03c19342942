// Stand-in for the content SDK's theme frame (not served by any registry): holds its listener weakly,
// so a registered observer does not keep a dropped presenter alive.
package com.kwad.components.ct.theme;

import java.lang.ref.WeakReference;

public class ThemeObserver<T extends StyleListener> {
    private final WeakReference<T> mListener;

    public ThemeObserver(T listener) {
        mListener = new WeakReference<>(listener);
    }

    public void onThemeChanged(int styleType) {
        T listener = mListener.get();
        if (listener != null) {
            listener.onThemeChanged(styleType);
        }
    }
}
