/*
 * Checks the tube profile page under Robolectric: each test opens it for a page scene and waits
 * until the ProfileContext data list holds its first page. It then reads titles, grid rows and the
 * intents that clicks start. The third test points ksad.host at a closed local port so the first
 * load fails, then calls serve() again and retries. Expected texts come from the shared texts()
 * helper, which puts " | " after each text.
 */
package com.kwad.components.ct.tube.profile.item;

import static com.kwad.components.ct.ContentPagesExample.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.kwad.components.ct.tube.channel.ChannelDetailParam;
import com.kwad.components.ct.tube.episode.TubeEpisodeDetailParam;
import com.kwad.components.ct.tube.profile.ProfileContext;
import com.kwad.components.ct.widget.KSPageLoadingView;
import com.mob.adsdk.R;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class TubeProfilePresentersTest {

    @Before
    public void setUp() throws Exception {
        serve();
    }

    static Page open(int pageScene) throws Exception {
        Page page = openTubeProfile(pageScene);
        // The page loads off the main thread; await polls until the first page has reached
        // dataList, so callers always see rows.
        await(() -> !((ProfileContext) page.context).dataList.isEmpty());
        return page;
    }

    static String title(Page page) {
        return page.<TextView>view(R.id.ksad_tube_profile_title).getText().toString();
    }

    @Test
    public void pageShowsChannelGridsAndAnswersClicks() throws Exception {
        Page page = open(25);
        assertEquals("热门短剧", title(page));
        assertTrue(page.view(R.id.ksad_tube_profile_title_bar).isShown());
        // Only the first row is read: its header texts and a nested grid of three tube items.
        View row = page.<RecyclerView>view(R.id.ksad_tube_profile_list).getChildAt(0);
        RecyclerView grid = row.findViewById(R.id.ksad_profile_item_rec);
        assertEquals(3, grid.getAdapter().getItemCount());
        assertEquals("都市 | 更多都市 | 3.4万次播放 | 归途 | 全20集 | 980次播放 | 晚风 | 更新至第12集 | 1.2亿次播放 | 灯火 | 全30集 | ", texts(row));

        row.findViewById(R.id.ksad_tube_profile_item_title_bar).performClick();
        // The title bar's channel-detail intent is taken from the application's started
        // activities, while the grid item's episode-detail intent below is taken from the
        // activity's own.
        Intent intent = shadowOf(page.activity.getApplication()).getNextStartedActivity();
        assertEquals(11, ((ChannelDetailParam) intent.getSerializableExtra("KEY_PARAM")).mChannelInfo.channelId);
        grid.getChildAt(0).performClick();
        TubeEpisodeDetailParam episode = (TubeEpisodeDetailParam) shadowOf(page.activity).getNextStartedActivity().getSerializableExtra("KEY_PARAM");
        assertEquals(1, episode.mTubeId);
        assertEquals(90001, episode.mEntryScene);
        page.view(R.id.ksad_tube_profile_back).performClick();
        // Back finishes the activity; the test checks that it is finishing, not that it was
        // destroyed.
        assertTrue(page.activity.isFinishing());
    }

    @Test
    public void nextPageAppendsUntilNoMore() throws Exception {
        Page page = open(25);
        ProfileContext context = (ProfileContext) page.context;
        // Asks for the next page by hand; await ends once the model reports no more pages, leaving
        // two rows with the footer text at the end of the list.
        context.pageModel.load();
        await(() -> !context.pageModel.hasMore());
        assertEquals(2, context.dataList.getItemCount());
        // The title after the later page differs from the one the first page set in the test
        // above.
        assertEquals("短剧", title(page));
        assertTrue(texts(page.view(R.id.ksad_tube_profile_list)).endsWith("古装 | 更多古装 | 没有更多了 | "));
    }

    @Test
    public void failedFirstLoadOffersRetry() throws Exception {
        // Nothing listens on port 9 of the loopback address here, so the first load fails and the
        // loading view offers retry.
        System.setProperty("ksad.host", "http://127.0.0.1:9");
        Page page = openTubeProfile(26);
        KSPageLoadingView loading = page.view(R.id.ksad_page_loading);
        await(() -> loading.retryButton.isShown());
        assertEquals("暂无内容", loading.statusText.getText());
        // serve() is called before the retry click so the second load succeeds, and success hides
        // the loading view.
        serve();
        loading.retryButton.performClick();
        await(() -> !((ProfileContext) page.context).dataList.isEmpty());
        assertEquals(View.GONE, loading.getVisibility());
        assertEquals("推荐短剧", title(page));
    }
}
