package com.kwad.components.ct.tube.profile.item;

import com.kwad.components.ct.tube.profile.kwai.ProfileItemModel;
import com.kwad.sdk.lib.widget.kwai.item.context.CallerContext;
import com.kwad.sdk.mvp.Presenter;

/**
 * Base of the channel row presenters: on bind it takes the row's context, as model and as holder.
 */
public class TubeProfileBasePresenter extends Presenter {

    public CallerContext model;
    public ProfileItemModel holder;

    @Override
    public void onBind() {
        super.onBind();
        model = (CallerContext) getCallerContext();
        holder = (ProfileItemModel) model;
    }
}
