/*
 * Drives the adapter registered under AdConstants.ONEWAY end to end through AdSdk. AdaptersFixture
 * serves as the activity and container source and also as the listener, and it records each
 * callback as a short label in f.events. Each test starts its own fixture. The assertions compare
 * the whole ordered label list, so an extra, missing or reordered callback fails the test.
 */
package ads.adapter;

import static ads.adapter.AdaptersFixture.UNIT;
import static ads.adapter.AdaptersFixture.run;
import static org.junit.Assert.assertEquals;

import android.app.Application;

import com.mob.adsdk.AdSdk;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Arrays;

import ads.constant.AdConstants;
import mobi.oneway.export.enums.OnewayAdCloseType;

/** The Oneway adapter through AdSdk and its SDK's stand-in. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class OnewayAdapterTest {

    @Test
    public void splashAndRewardShowClickAndClose() {
        AdaptersFixture f = AdaptersFixture.start(AdConstants.ONEWAY, "ow-app", "ow-pos");
        // splashAndReward runs a splash and then a reward video, so the expected list is the two
        // sequences back to back. The reward sequence adds "cached", "complete" and "reward"
        // between show and close.
        f.splashAndReward();
        assertEquals(Arrays.asList("load", "show", "click", "close",
                "load", "show", "cached", "click", "complete", "reward", "close"), f.events);
        // Closing must also take every ad view out of the container again.
        assertEquals(0, f.container.getChildCount());
    }

    @Test
    public void loadErrorsAndUnsupportedFormatsReachTheListener() {
        // The empty slot id passed as the third argument is what makes every load in this test
        // fail.
        AdaptersFixture f = AdaptersFixture.start(AdConstants.ONEWAY, "ow-app", "");
        AdSdk.getInstance().loadSplashAd(f.activity, UNIT, f.container, 3000, f);
        AdSdk.getInstance().loadRewardVideoAd(f.activity, UNIT, true, f);
        AdSdk.getInstance().loadBannerAd(f.activity, UNIT, f.container, 320, 50, f);
        // run(0) drains posted work without moving the clock, so the asynchronous error callbacks
        // are recorded before the assertion.
        run(0);
        // The two failed loads both answer -90001, while the banner, treated here as an
        // unsupported format, answers its own code -90100.
        assertEquals(Arrays.asList("error -90001", "error -90001", "error -90100"), f.events);
    }

    @Test
    public void aSkippedRewardVideoIsNeitherCompleteNorRewarded() {
        // PayHandlerTest.events is static and shared across test classes, so it must be emptied
        // before counting.
        PayHandlerTest.events.clear();
        // The listener is built directly, with null for the other collaborators, and fed a SKIPPED
        // finish. The proxy listener must then record nothing, meaning neither a complete nor a
        // reward callback fires.
        new OnewayRewardListener(null, null, PayHandlerTest.listener(AdHandler.RewardAdListener.class), null, null)
                .onAdFinish("p", OnewayAdCloseType.SKIPPED, "");
        assertEquals(0, PayHandlerTest.events.size());
    }
}
