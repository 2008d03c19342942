/*
 * Fills a channel row's three-column grid with its tubes. onBind adds 8 dp spacing once and sets a
 * new GridLayoutManager with a span of 3. It then trims the channel's list to a multiple of three,
 * so every grid row is full. Finally it gives a fresh TubeListAdapter the row's ProfileItemModel.
 */
package com.kwad.components.ct.tube.profile.item;

import android.support.v7.widget.GridLayoutManager;

import com.kwad.components.core.widget.support.KsRecyclerView;
import com.kwad.components.ct.response.model.tube.TubeChannel;
import com.kwad.components.ct.response.model.tube.TubeInfo;
import com.kwad.components.ct.tube.profile.kwai.ProfileItemModel;
import com.kwad.components.ct.tube.profile.kwai.TubeListAdapter;
import com.kwad.components.ct.tube.view.SpaceItemDecoration;
import com.kwad.sdk.ui.kwai.ViewUtils;
import com.mob.adsdk.R;

import java.util.ArrayList;
import java.util.List;

public final class TubeGridPresenter extends TubeProfileBasePresenter {
    public KsRecyclerView recyclerView;
    public TubeListAdapter adapter;

    @Override
    public final void onCreate() {
        super.onCreate();
        this.recyclerView = (KsRecyclerView) findViewById(R.id.ksad_profile_item_rec);
    }

    @Override
    public final void onBind() {
        super.onBind();
        // recycle view设置
        if (this.recyclerView.getItemDecorationCount() <= 0) {
            this.recyclerView.addItemDecoration(new SpaceItemDecoration(ViewUtils.dip2px(this.getActivity(), 8.0f)));
        }
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 3));
        // list adapter设置
        List<TubeInfo> tubes;
        TubeChannel tubeChannel = ((ProfileItemModel) model).tubeChannel;
        // A null list is replaced by an empty one, so the adapter always receives a list.
        if (tubeChannel.tubes == null) {
            tubes = new ArrayList<>();
        } else {
            // 裁掉多余的短剧，只保留可以三整除的
            if (tubeChannel.tubes.size() % 3 != 0) {
                // Drops the remainder. For example, 8 tubes give 8 % 3 = 2, so the first 6 are
                // kept. subList returns a view backed by the channel's list, not a copy.
                int reallySize = tubeChannel.tubes.size() - (tubeChannel.tubes.size() % 3);
                tubes = tubeChannel.tubes.subList(0, reallySize);
            } else {
                tubes = tubeChannel.tubes;
            }
        }
        adapter = new TubeListAdapter(recyclerView, (ProfileItemModel) model, tubes);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public final void onUnbind() {
        super.onUnbind();
    }
}
