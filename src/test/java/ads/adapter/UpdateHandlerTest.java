/*
 * Tests the adapter under AdConstants.UPDATE through AdSdk: splash, reward video, banner, native
 * express and load errors, each checked as ordered fixture event labels. The banner and native
 * views wrap the ad in their first child, which is the view clicked and closed.
 */
package ads.adapter;

import static ads.adapter.AdaptersFixture.UNIT;
import static ads.adapter.AdaptersFixture.close;
import static ads.adapter.AdaptersFixture.last;
import static ads.adapter.AdaptersFixture.run;
import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.view.ViewGroup;

import com.mob.adsdk.AdSdk;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Arrays;

import ads.constant.AdConstants;

/** The Mintegral adapter through AdSdk and its SDK's stand-in. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class UpdateHandlerTest {

    @Test
    public void splashAndRewardShowClickAndClose() {
        AdaptersFixture f = AdaptersFixture.start(AdConstants.UPDATE, "mtg-app", "mtg-unit");
        f.splashAndReward();
        assertEquals(Arrays.asList("load", "show", "click", "close",
                "load", "show", "cached", "click", "complete", "reward", "close"), f.events);
    }

    @Test
    public void bannerAndNativeShowClickAndClose() {
        AdaptersFixture f = AdaptersFixture.start(AdConstants.UPDATE, "mtg-app", "mtg-unit");
        AdSdk.getInstance().loadBannerAd(f.activity, UNIT, f.container, 320, 50, f);
        run(0);
        // The newest container child is the banner wrapper; the actual ad is its first child.
        ViewGroup banner = (ViewGroup) last(f.container);
        banner.getChildAt(0).performClick();
        close(banner.getChildAt(0));
        // The banner is destroyed before the native load, so its callbacks cannot mix into the
        // native sequence.
        f.banner.destroy();
        AdSdk.getInstance().loadNativeExpressAd(f.activity, UNIT, 300, 1, f);
        run(0);
        f.nativeAds.get(0).render(f.container);
        ViewGroup nativeAd = (ViewGroup) last(f.container);
        nativeAd.getChildAt(0).performClick();
        close(nativeAd.getChildAt(0));
        assertEquals(Arrays.asList("load", "show", "click", "close", "load", "show", "click", "close"), f.events);
    }

    @Test
    public void loadErrorAndUnsupportedFormatsReachTheListener() {
        // The empty slot id makes the banner load answer -70005.
        AdaptersFixture f = AdaptersFixture.start(AdConstants.UPDATE, "mtg-app", "");
        AdSdk.getInstance().loadBannerAd(f.activity, UNIT, f.container, 320, 50, f);
        AdSdk.getInstance().loadInterstitialAd(f.activity, UNIT, 300, f);
        run(0);
        // The banner error is expected before the interstitial's -70000, matching the order the
        // two loads were made in.
        assertEquals(Arrays.asList("error -70005", "error -70000"), f.events);
    }
}
