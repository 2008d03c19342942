/*
 * Row context that carries one channel plus references to the page's shared state.
 */
package com.kwad.components.ct.tube.profile.kwai;

import com.kwad.components.ct.response.model.tube.TubeChannel;
import com.kwad.components.ct.tube.profile.ProfileContext;
import com.kwad.components.ct.tube.profile.TubeProfileParam;
import com.kwad.sdk.internal.api.SceneImpl;
import com.kwad.sdk.lib.widget.kwai.BaseRecyclerAdapter;
import com.kwad.sdk.lib.widget.kwai.item.context.CallerContext;

/**
 * Row context of the series profile list: one channel and the page state it shares.
 */
public final class ProfileItemModel extends CallerContext {
    public TubeChannel tubeChannel;
    public ProfileContext profileContext;
    public SceneImpl mSceneImpl;
    public TubeProfileParam pageConfig;
    public BaseRecyclerAdapter<TubeChannel, ?> dataList;

    @Override
    public void setItem(Object item) {
        tubeChannel = (TubeChannel) item;
    }
}
