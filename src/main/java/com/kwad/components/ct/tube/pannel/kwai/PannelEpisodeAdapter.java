package com.kwad.components.ct.tube.pannel.kwai;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.kwad.components.ct.response.model.CtAdTemplate;
import com.kwad.components.ct.tube.pannel.PannelParam;
import com.kwad.components.ct.tube.pannel.presenter.PannelCoverPresenter;
import com.kwad.components.ct.tube.pannel.presenter.PannelDividerPresenter;
import com.kwad.components.ct.tube.pannel.presenter.PannelItemPresenter;
import com.kwad.components.ct.widget.kwai.kwai.CtTemplateDiffCallback;
import com.kwad.sdk.api.core.fragment.KsFragment;
import com.kwad.sdk.ui.kwai.ViewUtils;
import com.kwad.sdk.lib.widget.kwai.BaseRecyclerAdapter;
import com.kwad.sdk.lib.widget.kwai.item.context.CallerContext;
import com.kwad.sdk.mvp.Presenter;
import com.mob.adsdk.R;

/**
 * Items whose contentType is 2 get view type 1: an empty plain View with a presenter that has no
 * children. All other items get type 2: the episode layout with item, cover and divider
 * presenters. The checks in onCreateItemView and onCreatePresenter must stay in step with
 * getItemViewType.
 */
public final class PannelEpisodeAdapter extends BaseRecyclerAdapter {

    public final PannelParam pannelParam;

    public PannelEpisodeAdapter(KsFragment fragment, RecyclerView recyclerView, PannelParam pannelParam) {
        super(fragment, recyclerView, new CtTemplateDiffCallback());
        this.pannelParam = pannelParam;
    }

    @Override
    public int getItemViewType(int position) {
        CtAdTemplate item = (CtAdTemplate) getItem(position);
        if (item.contentType == 2) {
            return 1;
        } else {
            return 2;
        }
    }

    @Override
    public CallerContext onCreateCallerContext() {
        return new PannelEpisodeHolder();
    }

    @Override
    public View onCreateItemView(ViewGroup parent, int viewType) {
        if (viewType == 1) {
            return new View(parent.getContext());
        }
        return ViewUtils.inflate(parent, R.layout.ksad_tube_pannel_episode_item, false);
    }

    @Override
    public Presenter onCreatePresenter(int viewType) {
        Presenter presenter = new Presenter();
        if (viewType == 2) {
            presenter.addPresenter(new PannelItemPresenter());
            presenter.addPresenter(new PannelCoverPresenter());
            presenter.addPresenter(new PannelDividerPresenter());
        }

        return presenter;
    }

    @Override
    public void onBindCallerContext(CallerContext holder, int position) {
        // The cast holds only while onCreateCallerContext returns PannelEpisodeHolder.
        PannelEpisodeHolder tubeEpisodeHolder = (PannelEpisodeHolder) holder;
        super.onBindCallerContext(tubeEpisodeHolder, position);
        // Every holder gets the same PannelParam, scene and extra params. They are set after
        // super.onBindCallerContext returns.
        tubeEpisodeHolder.pannelParam = pannelParam;
        tubeEpisodeHolder.mSceneImpl = pannelParam.mSceneImpl;
        tubeEpisodeHolder.extraParam = pannelParam.extraParam;
    }
}
