/*
 * Builds the profile page's tab once the profile loads, and hides or shows the tab strip as the
 * blacklist state changes. On a load it takes the first entry of the profile's tab list and wraps
 * it in a TabPageInfo that opens ProfileTabVideoPage with a serialised ProfileTabVideoParam. It
 * hands that one-item list to the tab host and reports an event carrying the tab name. Loads are
 * ignored while the author is blacklisted, so no tab is set up then.
 */
package com.kwad.components.ct.profile.home.presenter;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.kwad.components.ct.profile.home.ProfileHomeParam;
import com.kwad.components.ct.profile.home.ProfileTabHost;
import com.kwad.components.ct.profile.home.base.ProfileHomePresenter;
import com.kwad.components.ct.profile.home.kwai.BlacklistChangeListener;
import com.kwad.components.ct.profile.home.kwai.ProfileLoadListener;
import com.kwad.components.ct.profile.home.model.UserProfile;
import com.kwad.components.ct.profile.tabvideo.ProfileTabVideoPage;
import com.kwad.components.ct.profile.tabvideo.ProfileTabVideoParam;
import com.kwad.components.ct.report.AdReportHelper;
import com.kwad.components.ct.report.ReportEvent;
import com.kwad.components.ct.response.model.CtPhotoInfo;
import com.kwad.sdk.core.report.ReportManager;
import com.kwad.sdk.lib.widget.viewpager.tabstrip.PagerSlidingTabStrip;
import com.kwad.sdk.lib.widget.viewpager.tabstrip.TabPageInfo;
import com.mob.adsdk.R;

import java.util.ArrayList;
import java.util.List;

public final class ProfileTabPresenter extends ProfileHomePresenter {

    public ProfileTabHost pageHost;

    public ViewPager viewPager;

    public ProfileHomeParam profileParam;

    public CtPhotoInfo.AuthorInfo authorInfo;

    public ProfileLoadListener profileListener = new ProfileLoadListener() {
        @Override
        public final void onProfileLoaded(UserProfile profile) {
            // The method returns before touching the tab host or reporting in four cases: there is
            // no context, the author is blacklisted, the tab list is null or empty, or its first
            // entry is null.
            Context context = getContext();
            if (context == null) {
                return;
            }
            if (authorInfo.isJoinedBlacklist) {
                return;
            }

            List<UserProfile.TabInfo> tabs = profile.tabList;
            if (tabs == null || tabs.isEmpty()) {
                return;
            }

            // Only the first tab is used. For example, a list of three tabs yields one page for
            // tabs.get(0), and the other two are dropped.
            UserProfile.TabInfo tab = tabs.get(0);
            if (tab == null) {
                return;
            }
            List<TabPageInfo> list = new ArrayList<>();

            PagerSlidingTabStrip.c item = new PagerSlidingTabStrip.c(
                    String.valueOf(tab.tabId), tab.tabName);

            item.a(context, 0, viewPager);

            Bundle bundle = new Bundle();

            // The page parameters combine the home param's scene, photo and author ids, the
            // scene's URL package and the chosen tab's id and name. They are stored under the
            // "KEY_PROFILE_TAB_VIDEO_PARAM" bundle key.
            ProfileTabVideoParam pageParam = new ProfileTabVideoParam();
            pageParam.mEntryScene = profileParam.mEntryScene;
            pageParam.mURLPackage = homeContext.mSceneImpl.getUrlPackage();
            pageParam.mCurrentPhotoId = profileParam.mCurrentPhotoId;
            pageParam.mAuthorId = profileParam.mAdTemplate.photoInfo.authorInfo.authorId;
            pageParam.mTabId = tab.tabId;
            pageParam.mTabName = tab.tabName;
            bundle.putSerializable("KEY_PROFILE_TAB_VIDEO_PARAM", pageParam);
            list.add(new TabPageInfo(item, ProfileTabVideoPage.class, bundle));

            // Each load passes a freshly built list, so a reload after the author leaves the
            // blacklist builds the tab again.
            pageHost.setTabs(list);

            AdReportHelper.getInstance();
            ReportEvent reportEvent = AdReportHelper.createEvent(36L);
            reportEvent.sceneImpl = homeContext.mSceneImpl;
            reportEvent.tabName = tab.tabName;
            ReportManager.report(reportEvent);
        }
    };

    public BlacklistChangeListener blacklistListener = new BlacklistChangeListener() {
        @Override
        public final void onBlacklistChanged() {
            // The strip is looked up on each change rather than being cached.
            View tabStripView = findViewById(R.id.ksad_tab_strip);
            // Blacklisting hides both the strip and the pager. Leaving the blacklist makes only
            // the strip visible again, and the pager's visibility is not changed on that path.
            if (authorInfo.isJoinedBlacklist) {
                tabStripView.setVisibility(View.GONE);
                viewPager.setVisibility(View.GONE);
                return;
            }
            tabStripView.setVisibility(View.VISIBLE);
        }
    };

    @Override
    public final void onBind() {
        super.onBind();
        pageHost = homeContext.pageHost;
        viewPager = homeContext.viewPager;
        profileParam = homeContext.profileParam;
        authorInfo = profileParam.mAdTemplate.photoInfo.authorInfo;
        homeContext.profileLoadListeners.add(profileListener);
        homeContext.blacklistListeners.add(blacklistListener);
    }


    @Override
    public final void onUnbind() {
        super.onUnbind();
        homeContext.profileLoadListeners.remove(profileListener);
        homeContext.blacklistListeners.remove(blacklistListener);
    }
}
