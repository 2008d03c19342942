/*
 * Tests the adapter under AdConstants.SIGMOB through AdSdk and its handler, including when it
 * starts its SDK again. WindAds.sharedAds().getOptions() is compared by identity to tell a fresh
 * start from a reused one. The options stay the same after ordinary load errors. They change after
 * error 500432, or when the stored config names a different app id.
 */
package ads.adapter;

import static ads.adapter.AdaptersFixture.UNIT;
import static ads.adapter.AdaptersFixture.close;
import static ads.adapter.AdaptersFixture.run;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;

import android.app.Application;

import com.mob.adsdk.AdSdk;
import com.sigmob.windad.WindAdOptions;
import com.sigmob.windad.WindAds;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Arrays;

import ad.setup.AdStrategyManager;
import ads.config.ConfigResponse;
import ads.constant.AdConstants;

/** The Sigmob adapter through AdSdk and its SDK's stand-in. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SigmobAdapterTest {

    @Test
    public void splashAndRewardShowClickAndClose() {
        AdaptersFixture f = AdaptersFixture.start(AdConstants.SIGMOB, "sig-app", "sig-pos");
        f.splashAndReward();
        assertEquals(Arrays.asList("load", "show", "click", "close",
                "load", "show", "cached", "click", "complete", "reward", "close"), f.events);
    }

    @Test
    public void interstitialShowsOverTheActivityAndClosesWithItsButton() {
        AdaptersFixture f = AdaptersFixture.start(AdConstants.SIGMOB, "sig-app", "sig-pos");
        // loadSplashAd3 is called on the handler directly; its ad appears in the overlay and
        // closes through its button.
        AdaptersFixture.handler(AdConstants.SIGMOB).loadSplashAd3(f.activity, AdaptersFixture.request(), f);
        run(0);
        f.overlay().performClick();
        close(f.overlay());
        assertEquals(Arrays.asList("load", "show", "click", "close"), f.events);
    }

    @Test
    public void startsTheSdkAgainOnlyOnItsErrorCode() {
        AdaptersFixture f = AdaptersFixture.start(AdConstants.SIGMOB, "sig-app", "");
        // The options object is kept so its identity shows later whether the SDK was started
        // again.
        WindAdOptions options = WindAds.sharedAds().getOptions();
        AdSdk.getInstance().loadRewardVideoAd(f.activity, UNIT, true, f);
        AdSdk.getInstance().loadBannerAd(f.activity, UNIT, f.container, 320, 50, f);
        run(0);
        // With an empty slot, the reward load answers 600100 and the banner answers -50001.
        assertEquals(Arrays.asList("error 600100", "error -50001"), f.events);
        // Neither error may start the SDK again, so the options object is unchanged.
        assertSame(options, WindAds.sharedAds().getOptions());

        // An empty app id this time makes the reward load answer 500432.
        f = AdaptersFixture.start(AdConstants.SIGMOB, "", "sig-pos");
        options = WindAds.sharedAds().getOptions();
        AdSdk.getInstance().loadRewardVideoAd(f.activity, UNIT, true, f);
        run(0);
        assertEquals(Arrays.asList("error 500432"), f.events);
        // Only after 500432 must the SDK be started again with new options.
        assertNotSame(options, WindAds.sharedAds().getOptions());
    }

    @Test
    public void startsTheSdkAgainWhenTheConfigNamesAnotherAppId() {
        AdaptersFixture f = AdaptersFixture.start(AdConstants.SIGMOB, "sig-app", "sig-pos");
        WindAdOptions options = WindAds.sharedAds().getOptions();
        ConfigResponse.AppConfig appConfig = new ConfigResponse.AppConfig();
        appConfig.appId = "sig-app2";
        // Writes a different app id into AdStrategyManager's live config for this network.
        AdStrategyManager.getInstance().getConfigResponse().getAppConfigs().put(AdConstants.SIGMOB, appConfig);
        AdSdk.getInstance().loadSplashAd(f.activity, UNIT, f.container, 3000, f);
        // The restart happens inside loadSplashAd itself, so no looper run is needed before
        // checking.
        assertNotSame(options, WindAds.sharedAds().getOptions());
        assertEquals("sig-app2", WindAds.sharedAds().getOptions().getAppId());
        options = WindAds.sharedAds().getOptions();
        AdSdk.getInstance().loadSplashAd(f.activity, UNIT, f.container, 3000, f);
        // A second load with the app id unchanged must reuse the same options.
        assertSame(options, WindAds.sharedAds().getOptions());
    }
}
