package com.kwad.components.ct.tube.pannel.presenter;

import com.kwad.sdk.mvp.Presenter;

/**
 * Base of the series panel presenters: on bind it takes the panel's PannelContext.
 */
public class PannelBasePresenter extends Presenter {

    public PannelContext pannelContext;

    @Override
    public void onBind() {
        super.onBind();
        pannelContext = (PannelContext) getCallerContext();
    }
}
