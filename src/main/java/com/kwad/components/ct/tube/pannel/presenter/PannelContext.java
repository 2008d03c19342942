package com.kwad.components.ct.tube.pannel.presenter;

import android.widget.TextView;

import com.kwad.components.ct.response.model.CtAdTemplate;
import com.kwad.components.ct.tube.pannel.PannelParam;
import com.kwad.sdk.api.core.fragment.KsFragment;
import com.kwad.sdk.internal.api.SceneImpl;

import java.util.List;

/**
 * State shared by the series panel presenters: the panel's fragment, its param and scene, the episodes
 * listed and the view showing their count.
 */
public final class PannelContext {
    public KsFragment fragment;
    public PannelParam param;
    public SceneImpl mSceneImpl;
    public List<CtAdTemplate> episodes;
    public TextView episodeCountView;
}
