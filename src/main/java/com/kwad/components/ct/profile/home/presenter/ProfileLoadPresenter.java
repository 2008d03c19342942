/*
 * Runs the profile request and the page's loading state. On bind it builds request parameters from
 * the scene, creates a ProfileDataRequester for the author and starts it. The callback switches
 * between the loading view and the content pager, and on success it passes the profile to every
 * load listener in the shared context. A retry click restarts the request, and so does a blacklist
 * change that leaves the author off the blacklist. Unbind cancels any network call in flight,
 * detaches the callback, clears the requester's handler and removes both listeners.
 */
package com.kwad.components.ct.profile.home.presenter;

import android.view.View;

import com.kwad.components.core.request.kwai.ProfileRequestParams;
import com.kwad.components.ct.profile.home.ProfileDataRequester;
import com.kwad.components.ct.profile.home.ProfileHomeParam;
import com.kwad.components.ct.profile.home.base.ProfileHomePresenter;
import com.kwad.components.ct.profile.home.kwai.BlacklistChangeListener;
import com.kwad.components.ct.profile.home.kwai.ProfileLoadListener;
import com.kwad.components.ct.profile.home.model.ProfileResultData;
import com.kwad.components.ct.profile.home.model.UserProfile;
import com.kwad.components.ct.profile.widget.KSProfilePageLoadingView;
import com.kwad.components.ct.request.ProfileRequest;
import com.kwad.components.ct.widget.KSPageLoadingView;
import com.kwad.sdk.core.network.NetworkError;
import com.kwad.sdk.core.network.Networking;
import com.kwad.sdk.internal.api.SceneImpl;
import com.mob.adsdk.R;

import java.util.Set;

public final class ProfileLoadPresenter extends ProfileHomePresenter {

    public View contentView;

    public KSProfilePageLoadingView loadingView;
    /**
     * Holds the context's set itself, so presenters that register after this bind are still
     * notified on success.
     */
    public Set<ProfileLoadListener> profileListeners;

    public ProfileDataRequester dataRequester;
    public KSPageLoadingView.RetryClickListener retryListener = new KSPageLoadingView.RetryClickListener() {
        @Override
        public final void onRetryClick() {

            // dataRequester is set only in onBind, so a retry click before binding does nothing.
            if (dataRequester != null) {
                dataRequester.startRequest();
            }
        }
    };

    public ProfileDataRequester.ProfileRequestCallback requestCallback = new ProfileDataRequester.ProfileRequestCallback() {
        @Override
        public final void onStartLoading() {
            loadingView.showLoading();
        }

        @Override
        public final void onSuccess(UserProfile profile) {
            // The loading view is hidden and the pager shown before the listeners run, so they
            // fill in views that are already visible.
            loadingView.setVisibility(View.GONE);
            contentView.setVisibility(View.VISIBLE);

            for (ProfileLoadListener listener : profileListeners) {
                listener.onProfileLoaded(profile);
            }
        }

        @Override
        public final void onError(int code) {
            loadingView.setVisibility(View.GONE);
            // Only the network error code gets the no-network screen. Every other code shows the
            // generic error state.
            if (NetworkError.NETWORK_ERROR.errorCode == code) {
                loadingView.showNoNetwork();
            } else {
                loadingView.showError();
            }
        }
    };

    public BlacklistChangeListener blacklistListener = new BlacklistChangeListener() {
        @Override
        public final void onBlacklistChanged() {
            // A change that takes the author off the blacklist triggers a fresh request. A change
            // that puts the author on it does nothing here.
            if (!homeContext.profileParam.mAdTemplate.photoInfo.authorInfo.isJoinedBlacklist) {
                dataRequester.startRequest();
            }
        }
    };

    @Override
    public final void onBind() {
        super.onBind();
        profileListeners = homeContext.profileLoadListeners;
        ProfileHomeParam profileParam = homeContext.profileParam;

        SceneImpl scene = homeContext.mSceneImpl;
        ProfileRequestParams requestParams = new ProfileRequestParams(scene);
        // pageScene is copied onto the params separately from the scene passed to the constructor.
        requestParams.pageScene = scene.getPageScene();

        dataRequester = new ProfileDataRequester(requestParams, profileParam.mAdTemplate.photoInfo.authorInfo.authorId, requestCallback);
        dataRequester.startRequest();
        loadingView.setRetryClickListener(retryListener);
        homeContext.blacklistListeners.add(blacklistListener);
    }

    @Override
    public final void onCreate() {
        super.onCreate();
        contentView = findViewById(R.id.ksad_profile_view_pager);
        loadingView = (KSProfilePageLoadingView) findViewById(R.id.ksad_page_loading);
    }

    @Override
    public final void onUnbind() {
        super.onUnbind();
        ProfileDataRequester requester = dataRequester;
        // Needs onBind to have run, because requester is dereferenced directly. Cancelling the
        // call, nulling the callback and clearing the handler's messages together detach
        // requestCallback, which touches views, from the requester.
        Networking<ProfileRequest, ProfileResultData> networking = requester.mNetworking;
        if (networking != null) {
            networking.cancel();
        }
        requester.mRequestCallback = null;
        requester.mHandler.removeCallbacksAndMessages(null);
        loadingView.setRetryClickListener(null);
        homeContext.blacklistListeners.remove(blacklistListener);
    }
}
