/*
 * Tests the adapter under AdConstants.SDK through AdSdk and through its handler directly. It
 * covers splash, reward video, banner, interstitial, native express, loadSplashAd3 and load
 * errors. Each test starts its own fixture and compares the ordered event labels. Container-based
 * ads are clicked as the newest container child, and full-screen ones through f.overlay().
 */
package ads.adapter;

import static ads.adapter.AdaptersFixture.UNIT;
import static ads.adapter.AdaptersFixture.close;
import static ads.adapter.AdaptersFixture.last;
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

/** The Meishu adapter through AdSdk and its SDK's stand-in. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SdkAdapterTest {

    @Test
    public void splashShowsInContainerAndIsDismissedAfterItsCountdown() {
        AdaptersFixture f = AdaptersFixture.start(AdConstants.SDK, "ms-app", "ms-pos");
        AdSdk.getInstance().loadSplashAd(f.activity, UNIT, f.container, 3000, f);
        run(0);
        last(f.container).performClick();
        // 5000 ms lets the splash countdown end, so close follows without any user action.
        run(5000);
        assertEquals(Arrays.asList("load", "show", "click", "close"), f.events);
        assertEquals(0, f.container.getChildCount());
    }

    @Test
    public void rewardPlaysAndRewards() {
        AdaptersFixture f = AdaptersFixture.start(AdConstants.SDK, "ms-app", "ms-pos");
        AdSdk.getInstance().loadRewardVideoAd(f.activity, UNIT, true, f);
        run(0);
        // The reward ad is clicked through the full-screen overlay; the following 5000 ms let
        // playback finish.
        f.overlay().performClick();
        run(5000);
        // For this adapter "cached" comes before "load", unlike the reward order for the other
        // adapters.
        assertEquals(Arrays.asList("cached", "load", "show", "click", "complete", "reward", "close"), f.events);
    }

    @Test
    public void bannerInterstitialAndPreRenderedAdsShowClickAndClose() {
        AdaptersFixture f = AdaptersFixture.start(AdConstants.SDK, "ms-app", "ms-pos");
        AdSdk.getInstance().loadBannerAd(f.activity, UNIT, f.container, 320, 50, f);
        run(0);
        last(f.container).performClick();
        // The banner must be closed before the interstitial is loaded, so each ad's four labels
        // stay grouped in order.
        close(last(f.container));
        AdSdk.getInstance().loadInterstitialAd(f.activity, UNIT, 300, f);
        run(0);
        f.overlay().performClick();
        close(f.overlay());
        AdSdk.getInstance().loadNativeExpressAd(f.activity, UNIT, 300, 2, f);
        run(0);
        // Only the second of the two native ads is rendered, so the event list has a single native
        // show, click and close.
        f.nativeAds.get(1).render(f.container);
        last(f.container).performClick();
        close(last(f.container));
        assertEquals(Arrays.asList("load", "show", "click", "close", "load", "show", "click", "close",
                "load", "show", "click", "close"), f.events);
        // Both requested ads must still be delivered, even though only one is rendered.
        assertEquals(2, f.nativeAds.size());
        assertEquals(0, f.container.getChildCount());
    }

    @Test
    public void fullScreenVideoPlaysAndCloses() {
        AdaptersFixture f = AdaptersFixture.start(AdConstants.SDK, "ms-app", "ms-pos");
        // loadSplashAd3 is called on the handler itself, not through AdSdk, and its ad is shown
        // through the overlay.
        AdaptersFixture.handler(AdConstants.SDK).loadSplashAd3(f.activity, AdaptersFixture.request(), f);
        run(0);
        f.overlay().performClick();
        run(5000);
        assertEquals(Arrays.asList("load", "show", "click", "close"), f.events);
    }

    @Test
    public void loadErrorAndUnsupportedFormatsReachTheListener() {
        // The empty slot id makes the interstitial load fail.
        AdaptersFixture f = AdaptersFixture.start(AdConstants.SDK, "ms-app", "");
        AdSdk.getInstance().loadInterstitialAd(f.activity, UNIT, 300, f);
        // This listener records only onError; entry load and count callbacks are ignored.
        AdaptersFixture.handler(AdConstants.SDK).loadDrawEntry(f.activity, AdaptersFixture.request(), new AdHandler.DrawEntryListener() {
            @Override
            public void onEntryLoad(AdSdk.DrawVideoEntry entry) {
            }

            @Override
            public void onEntryCount(int size) {
            }

            @Override
            public void onError(int code, String message) {
                f.events.add("error " + code);
            }
        });
        run(0);
        // The interstitial answers 40001 and the draw entry answers -80001.
        assertEquals(Arrays.asList("error 40001", "error -80001"), f.events);
    }
}
