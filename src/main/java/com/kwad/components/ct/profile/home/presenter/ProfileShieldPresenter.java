/*
 * Shows or hides the shielding overlay according to whether the author is on the blacklist, and
 * handles the overlay's relief click. A successful relief request clears isJoinedBlacklist on the
 * shared author info, notifies every blacklist listener in the context and reports the change.
 * This presenter's own blacklist listener either opens the header, scrolls the list to the top and
 * shows the overlay, or hides the overlay. authorInfo is the same object the other presenters read
 * through homeContext.profileParam, so the flag changed here is the one they see.
 */
package com.kwad.components.ct.profile.home.presenter;

import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.kwad.components.ct.profile.home.base.ProfileHomePresenter;
import com.kwad.components.ct.profile.home.kwai.BlacklistChangeListener;
import com.kwad.components.ct.profile.home.kwai.ProfileLoadListener;
import com.kwad.components.ct.profile.home.model.UserProfile;
import com.kwad.components.ct.profile.widget.KSProfileShieldingView;
import com.kwad.components.ct.report.AdReportHelper;
import com.kwad.components.ct.request.BlacklistRequester;
import com.kwad.components.ct.response.model.CtAdTemplate;
import com.kwad.components.ct.response.model.CtPhotoInfo;
import com.kwad.sdk.lib.desigin.KSAppBarLayout;
import com.kwad.sdk.lib.widget.viewpager.NestedScrollViewPager;
import com.kwad.sdk.utils.ToastUtils;
import com.mob.adsdk.R;

public final class ProfileShieldPresenter extends ProfileHomePresenter {

    public KSAppBarLayout appBarLayout;

    public BlacklistRequester blacklistRequester;

    public KSProfileShieldingView shieldingView;

    public CtAdTemplate mAdTemplate;
    public CtPhotoInfo.AuthorInfo authorInfo;

    public KSProfileShieldingView.ShieldReliefClickListener shieldReliefListener =
            new KSProfileShieldingView.ShieldReliefClickListener() {
                @Override
                public final void onShieldReliefClick() {
                    // The author id is sent as a string. On error the callback only shows a toast,
                    // leaving the flag and the overlay unchanged.
                    blacklistRequester.updateBlacklist(String.valueOf(authorInfo.authorId),
                            2, new BlacklistRequester.BlacklistCallback() {
                                @Override
                                public final void onError() {
                                    ToastUtils.showToast(getContext(), getContext().getString(R.string.ksad_operation_failed_tips));
                                }

                                @Override
                                public final void onSuccess() {
                                    // The flag is cleared before the listeners run, because each
                                    // of them decides what to do by reading it. That includes this
                                    // class's own listener and the reload in ProfileLoadPresenter.
                                    authorInfo.isJoinedBlacklist = false;
                                    ToastUtils.showToast(getContext(), getContext().getString(R.string.ksad_has_removed_blacklist));

                                    for (BlacklistChangeListener listener : homeContext.blacklistListeners) {
                                        listener.onBlacklistChanged();
                                    }
                                    AdReportHelper.getInstance();
                                    // The flag was cleared just above, so this path always reports
                                    // false.
                                    AdReportHelper.reportBlacklistChange(mAdTemplate, authorInfo.isJoinedBlacklist);

                                }
                            });
                }
            };

    public ProfileLoadListener profileListener = new ProfileLoadListener() {
        @Override
        public final void onProfileLoaded(UserProfile profile) {
            // Each profile load resyncs the overlay from the flag: visible for a blacklisted
            // author, gone otherwise.
            shieldingView.setVisibility(authorInfo.isJoinedBlacklist ? View.VISIBLE : View.GONE);
        }

    };

    public BlacklistChangeListener blacklistListener = new BlacklistChangeListener() {
        @Override
        public final void onBlacklistChanged() {
            // For a blacklisted author, the list is scrolled to position 0 only when the pager is
            // a NestedScrollViewPager with a non-null RecyclerView. The app bar is then expanded,
            // so the overlay appears with the header open.
            if (authorInfo.isJoinedBlacklist) {
                ViewPager viewPager = homeContext.viewPager;
                if (viewPager instanceof NestedScrollViewPager) {
                    RecyclerView recyclerView = ((NestedScrollViewPager) viewPager).getRecyclerView();
                    if (recyclerView != null) {
                        recyclerView.scrollToPosition(0);
                    }
                }
                appBarLayout.setExpanded(true, true);
                shieldingView.setVisibility(View.VISIBLE);
                return;
            }
            shieldingView.setVisibility(View.GONE);
        }
    };

    @Override
    public final void onBind() {
        super.onBind();
        mAdTemplate = homeContext.profileParam.mAdTemplate;
        authorInfo =
                mAdTemplate.photoInfo.authorInfo;
        shieldingView.setShieldReliefClickListener(shieldReliefListener);
        homeContext.profileLoadListeners.add(profileListener);
        homeContext.blacklistListeners.add(blacklistListener);
        // A new requester is created on each bind and released on unbind.
        blacklistRequester = new BlacklistRequester();
    }

    @Override
    public final void onCreate() {
        super.onCreate();

        shieldingView = (KSProfileShieldingView) findViewById(R.id.ksad_page_shielding);
        appBarLayout = (KSAppBarLayout) findViewById(R.id.ksad_profile_appbar);
    }

    @Override
    public final void onUnbind() {
        super.onUnbind();
        blacklistRequester.release();
        homeContext.profileLoadListeners.remove(profileListener);
        homeContext.blacklistListeners.remove(blacklistListener);
    }
}
