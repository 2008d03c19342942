// Stand-in for the content SDK's scene (not served by any registry): where a page was entered from
// (entryScene, the ad position), which page it is (pageScene) and the page's URL package for reports.
package com.kwad.sdk.internal.api;

import java.io.Serializable;

public class SceneImpl implements Serializable {
    public long entryScene;
    private final int mPageScene;

    public SceneImpl(long entryScene, int pageScene) {
        this.entryScene = entryScene;
        mPageScene = pageScene;
    }

    public int getPageScene() {
        return mPageScene;
    }

    public String getUrlPackage() {
        return "page=" + mPageScene + "&entry=" + entryScene;
    }
}
