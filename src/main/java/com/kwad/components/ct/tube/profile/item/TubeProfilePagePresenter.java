package com.kwad.components.ct.tube.profile.item;

import com.kwad.components.ct.tube.profile.ProfileContext;
import com.kwad.sdk.mvp.Presenter;

/**
 * Base of the series profile page presenters: on bind it takes the page's ProfileContext.
 */
public class TubeProfilePagePresenter extends Presenter {

    public ProfileContext profileContext;

    @Override
    public void onBind() {
        super.onBind();
        profileContext = (ProfileContext) getCallerContext();
    }
}
