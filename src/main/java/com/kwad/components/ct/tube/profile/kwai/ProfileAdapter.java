/*
 * Adapts the profile page's channel list to RecyclerView rows. Each row is inflated from the
 * profile item layout and gets a ProfileItemModel as its caller context. Each row also gets a
 * composite Presenter of ProfileChannelPresenter, CategoryItemPresenter and TubeGridPresenter,
 * which read that model. The base adapter is given a ChannelDiffCallback.
 */
package com.kwad.components.ct.tube.profile.kwai;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.kwad.components.ct.tube.diff.ChannelDiffCallback;
import com.kwad.components.ct.tube.profile.ProfileContext;
import com.kwad.components.ct.tube.profile.item.CategoryItemPresenter;
import com.kwad.components.ct.tube.profile.item.ProfileChannelPresenter;
import com.kwad.components.ct.tube.profile.item.TubeGridPresenter;
import com.kwad.sdk.api.core.fragment.KsFragment;
import com.kwad.sdk.lib.widget.kwai.BaseRecyclerAdapter;
import com.kwad.sdk.lib.widget.kwai.item.context.CallerContext;
import com.kwad.sdk.mvp.Presenter;
import com.kwad.sdk.ui.kwai.ViewUtils;
import com.mob.adsdk.R;

public final class ProfileAdapter extends BaseRecyclerAdapter {
    public final ProfileContext profileContext;

    public ProfileAdapter(KsFragment fragment, RecyclerView recyclerView, ProfileContext profileContext) {
        super(fragment, recyclerView, new ChannelDiffCallback());
        this.profileContext = profileContext;
    }

    @Override
    public final CallerContext onCreateCallerContext() {
        // Returning ProfileItemModel here is what lets the row presenters cast their model to that
        // type.
        return new ProfileItemModel();
    }

    @Override
    public final View onCreateItemView(ViewGroup viewGroup, int type) {
        return ViewUtils.inflate(viewGroup, R.layout.ksad_tube_profile_item, false);
    }

    @Override
    public final Presenter onCreatePresenter(int type) {
        // type is not used, so every row gets the same three presenters in this order.
        Presenter presenter = new Presenter();
        presenter.addPresenter(new ProfileChannelPresenter());
        presenter.addPresenter(new CategoryItemPresenter());
        presenter.addPresenter(new TubeGridPresenter());
        return presenter;
    }


    @Override
    public final void onBindCallerContext(CallerContext holder, int position) {
        ProfileItemModel itemHolder = (ProfileItemModel) holder;
        super.onBindCallerContext(itemHolder, position);
        // After the base bind, each row's model receives the page-wide context, scene, page config
        // and channel adapter. Child presenters and the nested TubeListAdapter read these values
        // from the row.
        itemHolder.profileContext = profileContext;
        itemHolder.mSceneImpl = profileContext.mSceneImpl;
        itemHolder.pageConfig = profileContext.pageConfig;
        itemHolder.dataList = profileContext.dataList;
    }
}
