package com.kwad.components.ct.tube.profile.kwai;

import com.kwad.components.ct.response.model.tube.TubeInfo;
import com.kwad.components.ct.tube.profile.TubeProfileParam;
import com.kwad.sdk.internal.api.SceneImpl;
import com.kwad.sdk.lib.widget.kwai.item.context.CallerContext;

/**
 * Cell context of a channel's series grid: one series and its row's scene and page config.
 */
public final class TubeItemHolder extends CallerContext {
    public TubeInfo tubeInfo;
    public SceneImpl mSceneImpl;
    public TubeProfileParam pageConfig;

    @Override
    public void setItem(Object item) {
        tubeInfo = (TubeInfo) item;
    }
}
