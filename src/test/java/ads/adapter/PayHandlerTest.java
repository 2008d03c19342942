/*
 * Tests PayHandler both directly and through AdSdk, and provides helpers that other tests in this
 * package import. listener builds a reflective proxy that turns every interface call into a string
 * in the static events list. idle and advance run the main looper, and startSdk builds a
 * ConfigResponse from short unit strings and starts AdSdk from it. Because events and lastArgs are
 * static, a test that reads them must clear them first; startSdk does this after start-up, so only
 * the test's own callbacks are compared.
 */
package ads.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.mob.adsdk.AdSdk;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import ads.config.ConfigResponse;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PayHandlerTest {
    /** Callbacks received by listeners made with {@link #listener}: the method name, then ":" and each int argument. */
    static final List<String> events = new ArrayList<>();
    /**
     * Holds the argument array of the latest call per method name; a later call with the same name
     * overwrites the earlier entry.
     */
    static final Map<String, Object[]> lastArgs = new HashMap<>();

    @SuppressWarnings("unchecked")
    static <T> T listener(Class<T> type) {
        // The proxy implements only the single interface passed in, and it routes every call on it
        // through this handler.
        return (T) Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, new InvocationHandler() {
            @Override
            public Object invoke(Object proxy, Method method, Object[] args) {
                StringBuilder event = new StringBuilder(method.getName());
                // A method with no parameters arrives with args null, hence the empty array.
                for (Object arg : args == null ? new Object[0] : args) {
                    // Only Integer arguments are appended, so onError(40006, "msg") becomes
                    // "onError:40006" and the message is dropped.
                    if (arg instanceof Integer) {
                        event.append(':').append(arg);
                    }
                }
                events.add(event.toString());
                lastArgs.put(method.getName(), args);
                // Callbacks declared to return boolean answer false, and all others answer null.
                return method.getReturnType() == boolean.class ? Boolean.FALSE : null;
            }
        });
    }

    static void idle() {
        // Runs every main-looper task that is already due, without moving the clock.
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void advance(long millis) {
        // Moves the looper clock forward by millis and runs every task that falls due within that
        // span, such as countdowns that end an ad.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    static ConfigResponse.AdRequest request(String unitId) {
        ConfigResponse.AdRequest request = new ConfigResponse.AdRequest();
        // Only unitId is set; every other AdRequest field keeps its default.
        request.unitId = unitId;
        return request;
    }

    /** Starts AdSdk from a cached config; each unit is "unit,network,network's slot id[,draw ad unit]". */
    static FragmentActivity startSdk(String... units) throws Exception {
        ConfigResponse config = new ConfigResponse();
        config.appConfigs = new HashMap<>();
        config.placementGroups = new HashMap<>();
        for (String unit : units) {
            // For example, "p,k,1001,dv" splits into placement p, network k, slot id 1001 and draw
            // ad unit dv.
            String[] f = unit.split(",");
            // Each network gets an empty AppConfig; a network named by two units just replaces its
            // own entry.
            config.appConfigs.put(f[1], new ConfigResponse.AppConfig());
            ConfigResponse.AdRequest request = request(f[2]);
            request.network = f[1];
            // Units with only three fields leave adType null.
            request.adType = f.length > 3 ? f[3] : null;
            request.weight = 1;
            ConfigResponse.ConfigGroup group = new ConfigResponse.ConfigGroup();
            // Each placement group holds exactly this one request, with weight 1.
            group.adRequests = Collections.singletonList(request);
            // A placement named twice keeps only its last group.
            config.placementGroups.put(f[0], group);
        }
        AdaptersFixture.startSdk(config);
        // Fails at this point if AdSdk did not come up from this config, before any ad is loaded.
        assertTrue(AdSdk.getInstance().isWorking());
        events.clear();
        // setup() takes the activity through create, start and resume, so it has a content view
        // that ads can be added to.
        return Robolectric.buildActivity(FragmentActivity.class).setup().get();
    }

    @Test
    public void rewardVideoShowsRewardsAndClosesThroughAdSdk() throws Exception {
        FragmentActivity activity = startSdk("r,c,901");
        AdSdk.getInstance().loadRewardVideoAd(activity, "r", true, listener(AdSdk.RewardVideoAdListener.class));
        // Lets the load finish and the reward view attach to the activity content before it is
        // clicked.
        idle();
        ViewGroup content = activity.findViewById(android.R.id.content);
        // The reward view is expected as the first child of android.R.id.content.
        content.getChildAt(0).performClick();
        // Advancing 5000 ms lets playback run out, so complete, reward and close follow the click
        // in that order.
        advance(5000);
        assertEquals(Arrays.asList("onAdLoad", "onAdShow", "onVideoCached", "onAdClick", "onVideoComplete", "onReward",
                "onAdClose"), events);
        assertEquals(0, content.getChildCount());
    }

    @Test
    public void errorsAnswerWithTheirCodes() throws Exception {
        // Cleared by hand because this test does not go through startSdk.
        events.clear();
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        PayHandler handler = new PayHandler();
        handler.initSdk(activity, new ConfigResponse.AppConfig(), new AdHandler.AdConfig(), listener(AdHandler.InitCallback.class));
        FrameLayout container = new FrameLayout(activity);
        // An empty unit id; the banner listener is expected to get onError:40006.
        handler.loadBannerAd(activity, request(""), container, 320, 50, listener(AdHandler.BannerAdListener2.class));
        handler.loadDrawEntry(activity, request("1"), listener(AdHandler.DrawEntryListener.class));
        idle();
        AdHandler.NativeExpressAdListener nativeListener = listener(AdHandler.NativeExpressAdListener.class);
        // A null native result must come back as onError:-30002, the same code the draw entry load
        // gives.
        new NativeExpressLoadListener(handler, nativeListener, new ArrayList<AdSdk.NativeExpressAd>(), 1, new long[1], activity)
                .onNativeExpressAdLoad(null);
        // A render failure passes its own code, 107, straight through to the banner listener.
        new BannerInteractionListener(new BannerLoadListener(handler, listener(AdHandler.BannerAdListener2.class), activity, container))
                .onRenderFail(container, "render", 107);
        assertEquals(Arrays.asList("onSuccess", "onError:40006", "onError:-30002", "onError:-30002", "onError:107"), events);
    }
}
