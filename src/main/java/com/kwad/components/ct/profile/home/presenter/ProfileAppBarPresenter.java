/*
 * Sets how far the app bar's rebound behaviour may scroll once the profile has loaded. On bind it
 * registers a load listener in the shared context. Each load posts a runnable to the app bar, and
 * that runnable computes the scrollable size from the current view heights. Unbind removes any
 * pending runnable as well as the listener.
 */
package com.kwad.components.ct.profile.home.presenter;

import android.support.v4.view.ViewPager;
import android.view.ViewGroup;

import com.kwad.components.ct.profile.home.base.ProfileHomePresenter;
import com.kwad.components.ct.profile.home.kwai.ProfileLoadListener;
import com.kwad.components.ct.profile.home.model.UserProfile;
import com.kwad.sdk.lib.desigin.CustomReboundBehavior;
import com.kwad.sdk.lib.desigin.KSAppBarLayout;
import com.kwad.sdk.lib.desigin.KSCoordinatorLayout;
import com.mob.adsdk.R;

public final class ProfileAppBarPresenter extends ProfileHomePresenter {
    public ViewPager viewPager;
    public KSAppBarLayout appBarLayout;

    public Runnable reboundRunnable = new Runnable() {
        @Override
        public final void run() {

            KSCoordinatorLayout.LayoutParams params = (KSCoordinatorLayout.LayoutParams) appBarLayout.getLayoutParams();
            KSCoordinatorLayout.Behavior behavior = params.getBehavior();
            if (behavior instanceof CustomReboundBehavior) {
                // The scrollable size is the app bar height plus the pager height, minus the
                // parent's height. For example, a 600 px app bar and an 1800 px pager inside a
                // 2000 px parent give 400 px.
                ViewGroup parent = (ViewGroup) appBarLayout.getParent();

                ((CustomReboundBehavior) behavior).setScrollableSize(appBarLayout.getHeight() + viewPager.getHeight() - parent.getHeight());
            }
        }
    };

    public ProfileLoadListener profileListener = new ProfileLoadListener() {
        @Override
        public final void onProfileLoaded(UserProfile profile) {
            // Posting defers the height reads to a later pass of the UI thread's queue instead of
            // running them inside the load callback.
            appBarLayout.post(reboundRunnable);
        }

    };

    @Override
    public final void onCreate() {
        super.onCreate();

        appBarLayout = (KSAppBarLayout) findViewById(R.id.ksad_profile_appbar);
    }

    @Override
    public final void onBind() {
        super.onBind();
        viewPager = homeContext.viewPager;
        homeContext.profileLoadListeners.add(profileListener);
    }

    @Override
    public final void onUnbind() {
        super.onUnbind();
        appBarLayout.removeCallbacks(reboundRunnable);
        homeContext.profileLoadListeners.remove(profileListener);
    }
}
