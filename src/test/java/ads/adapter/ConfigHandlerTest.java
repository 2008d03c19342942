/*
 * Runs the adapter for AdConstants.CONFIG through AdSdk on an AdaptersFixture whose single unit
 * that network serves, checking the listener events in order.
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

/** The mob68 adapter through AdSdk and its SDK's stand-in. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ConfigHandlerTest {

    @Test
    public void rewardPlaysAndRewards() {
        // Tapping the overlay and running the looper for five seconds adds click, complete, reward
        // and close after load and show.
        AdaptersFixture f = AdaptersFixture.start(AdConstants.CONFIG, "mob-app", "mob-pos");
        AdSdk.getInstance().loadRewardVideoAd(f.activity, UNIT, true, f);
        run(0);
        f.overlay().performClick();
        run(5000);
        assertEquals(Arrays.asList("load", "show", "click", "complete", "reward", "close"), f.events);
    }

    @Test
    public void loadErrorAndUnsupportedFormatsReachTheListener() {
        // An empty slot id makes the reward load fail with -60002, and a banner load on the same
        // unit gives -60000; both errors arrive only after run(0).
        AdaptersFixture f = AdaptersFixture.start(AdConstants.CONFIG, "mob-app", "");
        AdSdk.getInstance().loadRewardVideoAd(f.activity, UNIT, true, f);
        AdSdk.getInstance().loadBannerAd(f.activity, UNIT, f.container, 320, 50, f);
        run(0);
        assertEquals(Arrays.asList("error -60002", "error -60000"), f.events);
    }
}
