/*
 * Exercises the adapter under AdConstants.ROUTE, both through AdSdk and through its AdHandler
 * directly. It covers splash and native feed flows, a splash that may be shown only after a win
 * notice, and load errors, all checked as ordered fixture event labels. Clicks go to the newest
 * child of the container, and closes are expected to empty it.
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

/** The Tanx adapter through AdSdk and its SDK's stand-in. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class RouteHandlerTest {

    @Test
    public void splashAndFeedShowClickAndClose() {
        AdaptersFixture f = AdaptersFixture.start(AdConstants.ROUTE, "tanx-app", "tanx-pid");
        AdSdk.getInstance().loadSplashAd(f.activity, UNIT, f.container, 3000, f);
        run(0);
        // last(...) returns the newest child of the container, which is the splash view.
        last(f.container).performClick();
        // 5000 ms lets the splash countdown end, which brings the close callback and removes the
        // view.
        run(5000);
        AdSdk.getInstance().loadNativeExpressAd(f.activity, UNIT, 300, 2, f);
        run(0);
        // Two ads are requested, but only the second is rendered; the event list shows only that
        // one's show, click and close.
        f.nativeAds.get(1).render(f.container);
        last(f.container).performClick();
        // The close must remove the rendered view, so the container ends with no children.
        close(last(f.container));
        assertEquals(Arrays.asList("load", "show", "click", "close", "load", "show", "click", "close"), f.events);
        assertEquals(0, f.container.getChildCount());
    }

    @Test
    public void biddingSplashShowsOnlyWhenItWon() {
        AdaptersFixture f = AdaptersFixture.start(AdConstants.ROUTE, "tanx-app", "tanx-pid");
        AdHandler handler = AdaptersFixture.handler(AdConstants.ROUTE);
        // Called with true, this splash must not show until it gets a win notice. The first
        // showWithContainer therefore yields error -91007 instead of "show".
        handler.showInterstitialAd(f.activity, AdaptersFixture.request(), true, f.container, null, 3000, f);
        run(0);
        f.splash.showWithContainer(f.activity, f.container);
        run(0);
        handler.showInterstitialAd(f.activity, AdaptersFixture.request(), true, f.container, null, 3000, f);
        run(0);
        // After the win notice, the next showWithContainer call is expected to produce "show".
        f.splash.sendWinNotification(100);
        f.splash.showWithContainer(f.activity, f.container);
        run(0);
        assertEquals(Arrays.asList("load", "error -91007", "load", "show"), f.events);
    }

    @Test
    public void loadErrorAndUnsupportedFormatsReachTheListener() {
        // The empty slot id makes the native load fail with -91006.
        AdaptersFixture f = AdaptersFixture.start(AdConstants.ROUTE, "tanx-app", "");
        AdSdk.getInstance().loadNativeExpressAd(f.activity, UNIT, 300, 1, f);
        // The reward video load is expected to answer -50001, which the test treats as an
        // unsupported format.
        AdSdk.getInstance().loadRewardVideoAd(f.activity, UNIT, true, f);
        run(0);
        assertEquals(Arrays.asList("error -91006", "error -50001"), f.events);
    }
}
