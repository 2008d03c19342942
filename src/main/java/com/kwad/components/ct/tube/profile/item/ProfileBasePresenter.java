package com.kwad.components.ct.tube.profile.item;

import com.kwad.components.ct.tube.profile.kwai.TubeItemHolder;
import com.kwad.sdk.mvp.Presenter;

/**
 * Base of the series cell presenters: on bind it takes the cell's TubeItemHolder.
 */
public class ProfileBasePresenter extends Presenter {

    public TubeItemHolder holder;

    @Override
    public void onBind() {
        super.onBind();
        holder = (TubeItemHolder) getCallerContext();
    }
}
