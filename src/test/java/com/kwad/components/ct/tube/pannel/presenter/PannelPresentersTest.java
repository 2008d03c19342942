/*
 * Drives the tube panel under Robolectric: each test opens panels with the shared openPannel
 * helper and advances the paused main looper so the slide in or out can finish. It then checks the
 * panel's texts, theme colours, started activities and whether its fragment is still added.
 * ConfigCenter is a shared singleton, so the first test puts the theme back to 0 after switching
 * it.
 */
package com.kwad.components.ct.tube.pannel.presenter;

import static com.kwad.components.ct.ContentPagesExample.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.kwad.components.ct.theme.ConfigCenter;
import com.kwad.components.ct.tube.profile.TubeProfileLauncher;
import com.kwad.components.ct.tube.profile.TubeProfileParam;
import com.mob.adsdk.R;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.annotation.Config;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PannelPresentersTest {

    @Before
    public void setUp() throws Exception {
        serve();
    }

    static void slide() {
        // 400 ms of main-looper time is enough here for a slide to end: after it an opened panel
        // sits at translationY 0, and a closed one has translationY above 0.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
    }

    @Test
    public void feedPanelShowsSeriesFollowsThemeAndAnswersClicks() throws Exception {
        // With openPannel(true, 4) the episode list and the episode count are shown; compare
        // openPannel(false, 1) in the next test.
        Page page = openPannel(true, 4);
        slide();
        assertEquals(0f, page.view(R.id.ksad_tube_pannel).getTranslationY(), 0);
        TextView title = page.view(R.id.ksad_tube_pannel_title_name);
        // texts() puts " | " after each text, so the title row's parent holds the name, a dot and
        // the episode total.
        assertEquals("归途 | · | 全20集 | ", texts((View) title.getParent()));
        assertEquals("第1集 出发 | 第2集 雨夜 | 第3集 重逢 | ", texts(page.view(R.id.ksad_tube_pannel_episode_list)));
        assertTrue(page.view(R.id.ksad_tube_pannel_episode_count).isShown());
        assertEquals(0xFF222222, title.getCurrentTextColor());
        // The colour follows the theme at once, with no looper idle between the change and the
        // check.
        ConfigCenter.getInstance().changeTheme(1);
        assertEquals(0xFFFFFFFF, title.getCurrentTextColor());
        ConfigCenter.getInstance().changeTheme(0);

        // The bottom bar starts the profile page, and its TubeProfileParam travels as the
        // serializable extra "KEY_PARAM".
        page.view(R.id.ksad_tube_pannel_bottom).performClick();
        Intent intent = shadowOf(page.activity).getNextStartedActivity();
        assertEquals(TubeProfileLauncher.ACTION, intent.getAction());
        TubeProfileParam param = (TubeProfileParam) intent.getSerializableExtra("KEY_PARAM");
        assertEquals(90001, param.mEntryScene);
        assertEquals(26, param.mPageScene);
        assertTrue(param.mShowTitleBar);

        page.view(R.id.ksad_tube_pannel_root_view).performClick();
        // Closing from the root view removes the fragment through posted work, so the looper is
        // idled before isAdded is checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(page.fragment.getBase().isAdded());
    }

    @Test
    public void closeSlidesOutOnlyThePanelItNames() throws Exception {
        Page single = openPannel(false, 1);
        Page other = openPannel(true, 4);
        slide();
        // With openPannel(false, 1) the title shows the current episode, and the episode count is
        // gone.
        assertEquals("第3集 重逢", single.<TextView>view(R.id.ksad_tube_pannel_title_episode_num).getText());
        assertEquals(View.GONE, single.view(R.id.ksad_tube_pannel_episode_count).getVisibility());

        single.view(R.id.ksad_tube_pannel_collapse_arrow).performClick();
        // The collapse arrow does not remove the fragment at once; it stays added until the slide
        // has run.
        assertTrue(single.fragment.getBase().isAdded());
        slide();
        assertFalse(single.fragment.getBase().isAdded());
        assertTrue(single.view(R.id.ksad_tube_pannel).getTranslationY() > 0);
        // Two panels are open, and only the one whose arrow was clicked is closed.
        assertTrue(other.fragment.getBase().isAdded());
    }
}
