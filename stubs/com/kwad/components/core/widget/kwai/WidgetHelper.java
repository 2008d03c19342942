// Stand-in for the content SDK's widget helper (not served by any registry): runs the release steps of
// the widgets a page registered, once, when the page is released.
package com.kwad.components.core.widget.kwai;

import java.util.ArrayList;
import java.util.List;

public class WidgetHelper {
    private final List<Runnable> mReleases = new ArrayList<>();

    public void add(Runnable release) {
        mReleases.add(release);
    }

    public void release() {
        for (Runnable release : mReleases) {
            release.run();
        }
        mReleases.clear();
    }
}
