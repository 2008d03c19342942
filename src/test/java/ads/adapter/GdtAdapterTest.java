/*
 * Tests the draw-video adapter through AdSdk and by direct calls, sharing PayHandlerTest's
 * recording listener, SDK start and time control. The draw test renders the first loaded ad,
 * clicks its download button and advances time, and the event list shows the video starting again
 * after it completes. errorsAnswerWithTheirCodes calls the adapter, its load listener and its
 * video listener directly and checks each error code in call order.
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
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.mob.adsdk.AdSdk;
import com.mob.adsdk.R;
import com.qq.e.comm.util.AdError;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class GdtAdapterTest {

    @Test
    @SuppressWarnings("unchecked")
    public void drawVideoAdRendersPlaysAndReportsThroughAdSdk() throws Exception {
        FragmentActivity activity = PayHandlerTest.startSdk("d,g,801");
        // One ad is asked for on unit "d"; render is then called on the first item of the list
        // passed to onAdLoad.
        AdSdk.getInstance().loadDrawVideoAd(activity, "d", 1, listener(AdSdk.DrawVideoAdListener.class));
        idle();
        FrameLayout container = new FrameLayout(activity);
        activity.setContentView(container);
        ((List<AdSdk.DrawVideoAd>) lastArgs.get("onAdLoad")[0]).get(0).render(container);
        idle();
        container.findViewById(R.id.btn_download).performClick();
        // Five seconds of advanced time lets the video finish and start again, so onVideoStart is
        // expected twice.
        PayHandlerTest.advance(5000);
        assertEquals(Arrays.asList("onAdLoad", "onVideoStart", "onAdShow", "onAdClick", "onVideoComplete", "onVideoStart"), events);
        // The title carries the number from the start spec, and the poster image ends up
        // INVISIBLE.
        assertEquals("广告 801", ((TextView) container.findViewById(R.id.text_title)).getText().toString());
        assertEquals(View.INVISIBLE, container.findViewById(R.id.img_poster).getVisibility());
    }

    @Test
    public void errorsAnswerWithTheirCodes() {
        events.clear();
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        GdtAdapter adapter = new GdtAdapter();
        adapter.initSdk(activity, new ads.config.ConfigResponse.AppConfig(), new AdHandler.AdConfig(), listener(AdHandler.InitCallback.class));
        FrameLayout container = new FrameLayout(activity);
        // With an empty request, showInterstitialAd adds a view to the container at once and
        // reports 4001; once loadDrawEntry has run and the looper idles, the container is empty
        // again.
        adapter.showInterstitialAd(activity, request(""), false, container, null, 3000, listener(AdHandler.SplashAdListener2.class));
        assertEquals(1, container.getChildCount());
        adapter.loadDrawEntry(activity, request("1"), listener(AdHandler.DrawEntryListener.class));
        idle();
        assertEquals(0, container.getChildCount());
        NativeAdLoadListener loader = new NativeAdLoadListener(adapter, listener(AdHandler.DrawAdListener.class), activity);
        // A null ad list counts as a load failure with -20000, and a video error passes its own
        // code 5003 through.
        loader.onADLoaded(null);
        new NativeVideoListener(new NativeDrawVideoAd(loader, "a1", null), null).onVideoError(new AdError(5003, "video"));
        assertEquals(Arrays.asList("onSuccess", "onError:4001", "onError:-20000", "onError:-20000", "onError:5003"), events);
    }
}
