package com.kwad.components.ct.tube.pannel.kwai;

import com.kwad.components.ct.response.model.CtAdTemplate;
import com.kwad.components.ct.tube.pannel.PannelParam;
import com.kwad.sdk.internal.api.SceneImpl;
import com.kwad.sdk.lib.widget.kwai.item.context.CallerContext;

/**
 * Row context of the panel's episode list: the episode and the panel's param, scene and extra params.
 */
public final class PannelEpisodeHolder extends CallerContext {
    public CtAdTemplate template;
    public PannelParam pannelParam;
    public SceneImpl mSceneImpl;
    public String extraParam;

    @Override
    public void setItem(Object item) {
        template = (CtAdTemplate) item;
    }
}
