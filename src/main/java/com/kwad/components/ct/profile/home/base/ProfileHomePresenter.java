package com.kwad.components.ct.profile.home.base;

import com.kwad.sdk.mvp.Presenter;

/**
 * Base of the profile home presenters: on bind it takes the page's ProfileHomeContext.
 */
public class ProfileHomePresenter extends Presenter {

    public ProfileHomeContext homeContext;

    @Override
    public void onBind() {
        super.onBind();
        homeContext = (ProfileHomeContext) getCallerContext();
    }
}
