/*
 * Tests ShareHandler's content pages: a draw page fragment whose sub-pages take draw video ads,
 * its error codes, and the rule that extra draw ads beyond the sub-pages are dropped. It reuses
 * PayHandlerTest's startSdk, proxy listener, idle and the static events list, so the recorded
 * callbacks include int arguments such as page indexes.
 */
package ads.adapter;

import static ads.adapter.PayHandlerTest.events;
import static ads.adapter.PayHandlerTest.idle;
import static ads.adapter.PayHandlerTest.listener;
import static ads.adapter.PayHandlerTest.request;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Application;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.mob.adsdk.AdSdk;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ShareHandlerTest {

    @Test
    public void drawPageShowsContentsAndPutsDrawAdsInSubPages() throws Exception {
        // Placement p uses network k with slot 1001 and draw ad unit dv; dv is itself a unit on
        // network c with slot 902.
        FragmentActivity activity = PayHandlerTest.startSdk("p,k,1001,dv", "dv,c,902");
        Fragment fragment = AdSdk.getInstance().getDrawVideoFragment(activity, "p", listener(AdSdk.DrawVideoListener.class));
        // commitNow attaches the fragment at once, so its view exists before the looper runs.
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        idle();
        ViewPager pager = (ViewPager) fragment.getView();
        // Jumps straight to page 2 without animating, so the pager builds that page's sub-page.
        pager.setCurrentItem(2, false);
        idle();
        View subPage = null;
        // Keeps the last RelativeLayout child of the pager, which is the draw sub-page.
        for (int i = 0; i < pager.getChildCount(); i++) {
            if (pager.getChildAt(i) instanceof RelativeLayout) {
                subPage = pager.getChildAt(i);
            }
        }
        RelativeLayout drawPage = (RelativeLayout) subPage;
        assertEquals(1, drawPage.getChildCount());
        // The sub-page's only child must be the ad itself, not the ProgressBar.
        assertFalse(drawPage.getChildAt(0) instanceof ProgressBar);
        // The numbers are the int arguments of each callback, as recorded by the proxy listener.
        assertEquals(Arrays.asList("onVideoShow:1", "onVideoStart:1", "onVideoStart:2", "onVideoPause:1"), events);
    }

    @Test
    public void errorsAnswerWithTheirCodes() throws Exception {
        // Placement h is set up with slot id "abc".
        FragmentActivity activity = PayHandlerTest.startSdk("h,k,abc");
        Fragment fragment = AdSdk.getInstance().getHorizontalVideoFragment(activity, "h", listener(AdSdk.HorizontalVideoListener.class));
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        ShareHandler handler = new ShareHandler();
        handler.initSdk(activity, new ads.config.ConfigResponse.AppConfig(), new AdHandler.AdConfig(), listener(AdHandler.InitCallback.class));
        handler.loadRewardAd2(activity, request("1"), true, new boolean[1], null, "u", listener(AdHandler.RewardAdListener.class));
        idle();
        // The list holds init's onSuccess followed by the two error codes, -10001 and -10000, in
        // that order.
        assertEquals(Arrays.asList("onSuccess", "onError:-10001", "onError:-10000"), events);
    }

    @Test
    public void drawAdsBeyondTheSubPagesAreLeftOut() {
        // The page is given a single sub-page slot, a FrameLayout, and an empty ad list.
        ContentPageLoadListener page = new ContentPageLoadListener(null, true, null, null,
                new ArrayList<Object>(Arrays.asList(new FrameLayout(RuntimeEnvironment.getApplication()))), new ArrayList<Object>(), null, null);
        AdSdk.DrawVideoAd ad = listener(AdSdk.DrawVideoAd.class);
        new DrawVideoListenerAdapter(page).onAdLoad(Arrays.asList(ad, ad));   // a second page load asked again
        // Only one of the two ads is kept, because there is just one sub-page to hold it.
        assertEquals(1, page.ads.size());
    }
}
