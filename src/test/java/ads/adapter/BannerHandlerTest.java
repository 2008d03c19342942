/*
 * Tests the banner-network adapter with helpers from PayHandlerTest: a recording listener proxy
 * whose calls land in the shared events and lastArgs, an SDK start from a spec string, and looper
 * idling. One test goes through AdSdk with a placeholder banner view, while the others call the
 * adapter, its loader and its listener classes directly and check the error codes and load
 * grouping they report, in call order.
 */
package ads.adapter;

import static ads.adapter.PayHandlerTest.events;
import static ads.adapter.PayHandlerTest.idle;
import static ads.adapter.PayHandlerTest.lastArgs;
import static ads.adapter.PayHandlerTest.listener;
import static ads.adapter.PayHandlerTest.request;
import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.support.v4.app.FragmentActivity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.baidu.mobads.sdk.api.NativeResponse;
import com.baidu.mobads.sdk.api.XAdNativeResponse;
import com.mob.adsdk.AdSdk;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.lang.reflect.Constructor;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BannerHandlerTest {

    @Test
    public void bannerShowsClicksAndClosesThroughAdSdk() throws Exception {
        // The returned activity gets a fresh container as its content, and the banner is loaded
        // into it.
        FragmentActivity activity = PayHandlerTest.startSdk("b,b,701");
        FrameLayout container = new FrameLayout(activity);
        activity.setContentView(container);
        AdSdk.getInstance().loadBannerAd(activity, "b", container, 320, 50, listener(AdSdk.BannerAdListener.class));
        idle();
        // The placeholder sits two levels down, inside the view AdSdk adds to the container; its
        // second child is the close button that gives onAdClose.
        ViewGroup placeholder = (ViewGroup) ((ViewGroup) container.getChildAt(0)).getChildAt(0);
        placeholder.performClick();
        placeholder.getChildAt(1).performClick();
        assertEquals(Arrays.asList("onAdLoad", "onAdShow", "onAdClick", "onAdClose"), events);
        ((AdSdk.BannerAd) lastArgs.get("onAdLoad")[1]).destroy();
        assertEquals(0, container.getChildCount());
    }

    @Test
    public void errorsAnswerWithTheirCodes() {
        // events is a static list shared across tests, so it is cleared first.
        events.clear();
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        BannerHandler handler = new BannerHandler();
        handler.initSdk(activity, new ads.config.ConfigResponse.AppConfig(), new AdHandler.AdConfig(), listener(AdHandler.InitCallback.class));
        // request("") makes loadRewardAd2 report -40001 and request("1") makes loadSplashAd3
        // report -40004.
        handler.loadRewardAd2(activity, request(""), true, new boolean[1], null, "u", listener(AdHandler.RewardAdListener.class));
        handler.loadSplashAd3(activity, request("1"), listener(AdHandler.AdListener.class));
        idle();
        // A one-ad loader given a response that is only a listener proxy reports -40004 as well,
        // and a failed exposure passes its code 3 through unchanged.
        FeedAdLoader loader = new FeedAdLoader(handler, listener(AdHandler.NativeExpressAdListener.class), 1, activity);
        loader.onNativeLoad(Collections.singletonList(listener(NativeResponse.class)));
        new FeedInteractionListener(new FeedNativeAd(loader, "a1", null)).onADExposureFailed(3);
        assertEquals(Arrays.asList("onSuccess", "onError:-40001", "onError:-40004", "onError:-40004", "onError:3"), events);
    }

    @Test
    public void feedAdsComeInOneLoadAndAFailedRewardCheckGivesNoReward() throws Exception {
        events.clear();
        // Real responses are built through a non-public constructor reached by reflection.
        Constructor<XAdNativeResponse> ad = XAdNativeResponse.class.getDeclaredConstructor(String.class);
        ad.setAccessible(true);
        new FeedAdLoader(null, listener(AdHandler.NativeExpressAdListener.class), 2, null)
                .onNativeLoad(Arrays.<NativeResponse>asList(ad.newInstance("1"), ad.newInstance("2")));
        // Both ads arrive in a single onAdLoad, and onRewardVerify(false) adds no call at all.
        new RewardVideoListener2(null, listener(AdHandler.RewardAdListener.class), null, null, null).onRewardVerify(false);
        assertEquals(Arrays.asList("onAdLoad"), events);
        assertEquals(2, ((List<?>) lastArgs.get("onAdLoad")[0]).size());
    }
}
