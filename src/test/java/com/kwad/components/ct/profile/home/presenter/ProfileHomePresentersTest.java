/*
 * Drives the profile home presenters through ContentPagesExample's helpers, checking the loaded
 * header and tabs, the blacklist shielding view, and the error pages with their retry. serve runs
 * before each test because one test points ksad.host at a failing port, and each test waits on the
 * main looper before asserting.
 */
package com.kwad.components.ct.profile.home.presenter;

import static com.kwad.components.ct.ContentPagesExample.*;
import static org.junit.Assert.*;

import android.app.Application;
import android.view.*;
import android.widget.TextView;

import com.kwad.components.ct.profile.widget.*;
import com.mob.adsdk.R;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ProfileHomePresentersTest {

    @Before
    public void setUp() throws Exception {
        serve();
    }

    /**
     * Only works when the id is a TextView, or a subclass of it, in the page's root.
     */
    static String text(Page page, int id) {
        return page.<TextView>view(id).getText().toString();
    }

    /**
     * Checks only this view's own visibility, unlike isShown, which also checks ancestors.
     */
    static boolean shown(Page page, int id) {
        return page.view(id).getVisibility() == View.VISIBLE;
    }

    @Test
    public void loadedProfileFillsHeaderAndOneTab() throws Exception {
        Page page = openProfileHome(1001, false);
        await(() -> shown(page, R.id.ksad_profile_view_pager));
        // The fixture answer for author 1001 gives the name, area, counts and a single tab.
        assertEquals("山间小厨", text(page, R.id.ksad_profile_author_name));
        assertEquals("IP归属地: 四川", text(page, R.id.ksad_profile_author_area));
        assertTrue(shown(page, R.id.ksad_profile_author_area));
        // With the area line shown, the name is expected to have no top margin.
        assertEquals(0, ((ViewGroup.MarginLayoutParams) page.view(R.id.ksad_profile_author_name).getLayoutParams()).topMargin);
        assertEquals("1.2万", text(page, R.id.ksad_profile_fans_count));
        assertEquals("356", text(page, R.id.ksad_profile_follow_count));
        assertEquals("作品 | ", texts(page.view(R.id.ksad_tab_strip)));
        assertFalse(shown(page, R.id.ksad_page_loading) || shown(page, R.id.ksad_page_shielding));
    }

    @Test
    public void blacklistDecidesShieldAndTabs() throws Exception {
        // Author 1002, blacklisted, is expected to show "-" as its name, hide the area line and
        // show the shielding view.
        Page page = openProfileHome(1002, true);
        await(() -> shown(page, R.id.ksad_profile_view_pager));
        assertEquals("-", text(page, R.id.ksad_profile_author_name));
        assertFalse(shown(page, R.id.ksad_profile_author_area));
        assertEquals("1.2亿", text(page, R.id.ksad_profile_fans_count));
        assertTrue(shown(page, R.id.ksad_page_shielding));

        // Clicking relief removes the shield and then shows the tab strip.
        page.<KSProfileShieldingView>view(R.id.ksad_page_shielding).reliefButton.performClick();
        await(() -> !shown(page, R.id.ksad_page_shielding));
        assertTrue(shown(page, R.id.ksad_tab_strip));

        // Blocking again shows the shield and hides both the tab strip and the pager, without a
        // reload.
        changeBlacklist(page, true);
        assertTrue(shown(page, R.id.ksad_page_shielding));
        assertFalse(shown(page, R.id.ksad_tab_strip) || shown(page, R.id.ksad_profile_view_pager));
    }

    @Test
    public void loadErrorsShowTheirPageAndRetryReloads() throws Exception {
        // Loading from this host is expected to fail with the network-error text. Calling serve()
        // before retry restores the server, so the retry succeeds.
        System.setProperty("ksad.host", "http://127.0.0.1:9");
        Page page = openProfileHome(1001, false);
        KSProfilePageLoadingView loading = page.view(R.id.ksad_page_loading);
        await(() -> loading.retryButton.isShown());
        assertEquals("网络错误，请检查网络后重试", loading.statusText.getText());
        serve();
        loading.retryButton.performClick();
        await(() -> shown(page, R.id.ksad_profile_view_pager));
        assertEquals("山间小厨", text(page, R.id.ksad_profile_author_name));

        // Author 1003 is served but fails, with a load-failed text distinct from the network
        // error.
        Page failing = openProfileHome(1003, false);
        KSProfilePageLoadingView error = failing.view(R.id.ksad_page_loading);
        await(() -> error.retryButton.isShown());
        assertEquals("加载失败", error.statusText.getText());
    }
}
