/*
 * Adapts one channel's tube list to the cells of its grid. The list given to the constructor goes
 * to the base adapter and is also kept in tubes. Each cell is inflated from the tube item layout
 * and gets a new TubeItemHolder and a composite of four tube presenters. On every bind, the holder
 * takes the scene and page config from the owning row's ProfileItemModel.
 */
package com.kwad.components.ct.tube.profile.kwai;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.kwad.components.ct.response.model.tube.TubeInfo;
import com.kwad.components.ct.tube.profile.item.ProfileTubeInfoPresenter;
import com.kwad.components.ct.tube.profile.item.ProfileTubeItemPresenter;
import com.kwad.components.ct.tube.profile.item.ProfileTubeShowPresenter;
import com.kwad.components.ct.tube.profile.item.ProfileTubeThemePresenter;
import com.kwad.sdk.lib.widget.kwai.BaseRecyclerAdapter;
import com.kwad.sdk.lib.widget.kwai.item.context.CallerContext;
import com.kwad.sdk.mvp.Presenter;
import com.kwad.sdk.ui.kwai.ViewUtils;
import com.mob.adsdk.R;

import java.util.List;

/**
 * 列表中每个数据类型都是TubeInfo
 */
public final class TubeListAdapter extends BaseRecyclerAdapter {
    public final List<TubeInfo> tubes;
    /**
     * The owning channel row's model, which supplies the scene and page config handed to each
     * cell.
     */
    public final ProfileItemModel profileData;

    public TubeListAdapter(RecyclerView recyclerView, ProfileItemModel profileData, List<TubeInfo> tubes) {
        super(recyclerView, tubes);
        this.tubes = tubes;
        this.profileData = profileData;
    }

    @Override
    public final CallerContext onCreateCallerContext() {
        return new TubeItemHolder();
    }

    @Override
    public final View onCreateItemView(ViewGroup viewGroup, int type) {
        return ViewUtils.inflate(viewGroup, R.layout.ksad_tube_item, false);
    }

    @Override
    public final Presenter onCreatePresenter(int type) {
        // type is not used, so every cell gets the same four presenters in this order.
        Presenter presenter = new Presenter();
        presenter.addPresenter(new ProfileTubeInfoPresenter());
        presenter.addPresenter(new ProfileTubeShowPresenter());
        presenter.addPresenter(new ProfileTubeItemPresenter());
        presenter.addPresenter(new ProfileTubeThemePresenter());
        return presenter;
    }

    @Override
    public final void onBindCallerContext(CallerContext holder, int position) {
        super.onBindCallerContext(holder, position);
        TubeItemHolder itemHolder = (TubeItemHolder) holder;
        // These are set on each bind, after the base bind, so a recycled holder always carries
        // this row's scene and page config.
        itemHolder.mSceneImpl = profileData.mSceneImpl;
        itemHolder.pageConfig = profileData.pageConfig;
    }
}
