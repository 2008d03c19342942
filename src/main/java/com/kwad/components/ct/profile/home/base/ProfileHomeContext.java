/*
 * Holds the state shared by the profile home page presenters: the tab host, the scene, the page
 * parameters, the view pager and two listener sets. Presenters use those sets to tell each other
 * about profile loads and blacklist changes. A LinkedHashSet notifies listeners in the order they
 * were added and ignores a second add of the same instance.
 */
package com.kwad.components.ct.profile.home.base;

import android.support.v4.view.ViewPager;

import com.kwad.components.ct.profile.home.ProfileHomeParam;
import com.kwad.components.ct.profile.home.ProfileTabHost;
import com.kwad.components.ct.profile.home.kwai.BlacklistChangeListener;
import com.kwad.components.ct.profile.home.kwai.ProfileLoadListener;
import com.kwad.sdk.internal.api.SceneImpl;
import com.kwad.sdk.mvp.PresenterContext;

import java.util.LinkedHashSet;
import java.util.Set;

public final class ProfileHomeContext extends PresenterContext {

    public ProfileTabHost pageHost;

    public SceneImpl mSceneImpl;

    public ProfileHomeParam profileParam;

    public ViewPager viewPager;

    public com.kwad.components.core.widget.kwai.WidgetHelper widgetHost;

    public Set<ProfileLoadListener> profileLoadListeners = new LinkedHashSet<>();

    public Set<BlacklistChangeListener> blacklistListeners = new LinkedHashSet<>();

    @Override
    public final void release() {
        profileLoadListeners.clear();
        // widgetHost may never be assigned, so it is released only when present.
        if (widgetHost != null) {
            widgetHost.release();
        }
    }
}
