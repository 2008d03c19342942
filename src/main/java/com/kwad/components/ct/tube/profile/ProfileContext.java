package com.kwad.components.ct.tube.profile;

import com.kwad.components.core.widget.kwai.PageContext;
import com.kwad.components.ct.response.model.tube.TubeChannel;
import com.kwad.components.ct.response.model.tube.TubeProfileResultData;
import com.kwad.sdk.internal.api.SceneImpl;
import com.kwad.sdk.lib.pagelist.PageList;
import com.kwad.sdk.lib.widget.kwai.BaseRecyclerAdapter;
import com.kwad.sdk.lib.widget.kwai.HeaderFooterAdapter;

/**
 * State shared by the series profile page presenters: the page's param and scene, its paged channel
 * list, the adapter showing it and the footer adapter around that.
 */
public final class ProfileContext {
    public TubeProfileParam pageConfig;
    public SceneImpl mSceneImpl;
    public PageContext pageContext;
    public PageList<TubeProfileResultData, TubeChannel> pageModel;
    public BaseRecyclerAdapter<TubeChannel, ?> dataList;
    public HeaderFooterAdapter footerManager;
}
