/*
 * Base for house-ad tests: one AdServer per test class serves the ads.json data, and its address
 * is set as the AdLoader.SERVER_PROPERTY system property. Before each test, a config built from
 * the same data is saved in preferences and AdSdk is initialised on it. Listeners are dynamic
 * proxies that append each call name to calls and keep its latest arguments in args, and await
 * idles the main looper until a named call appears. The check methods drive one format on a given
 * unit through AdSdk and assert the resulting calls and views.
 */
package ads.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;

import com.mob.adsdk.AdConfig;
import com.mob.adsdk.AdSdk;
import com.mob.adsdk.R;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.robolectric.Robolectric;

import java.io.File;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import ad.setup.AdStrategyManager;
import adserver.AdServer;
import app.ads.util.PrefsUtils;
import app.loader.AdLoader;

/**
 * House-ad tests: the ad-server stand-in serves stubs/adserver/ads.json; the cached config holds the same entities as
 * config ads, and a unit "<network>_<placement>" for each placement of both house networks ("a" config, "d" server).
 */
public abstract class HouseAdTestBase {
    /**
     * Shared by every test in the class; created in startServer and stopped in stopServer.
     */
    public static AdServer server;
    public Activity activity;
    public FrameLayout container;
    /**
     * Call names in arrival order, duplicates kept; await and the check methods search this list.
     */
    public final List<String> calls = new ArrayList<>();
    /**
     * Holds only the latest arguments for each method name, so a repeated call overwrites the
     * earlier ones.
     */
    public final Map<String, Object[]> args = new HashMap<>();

    @BeforeClass
    public static void startServer() throws Exception {
        server = new AdServer(0, new File("stubs/adserver/ads.json"));
        // Set once per class, before any test's init runs.
        System.setProperty(AdLoader.SERVER_PROPERTY, server.getAddress());
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @Before
    public void initSdkWithCachedConfig() throws Exception {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        container = new FrameLayout(activity);
        activity.setContentView(container);
        // Every "${server}/" in the data is replaced by the server address before the JSON is
        // parsed.
        JSONObject units = new JSONObject(new String(Files.readAllBytes(server.dataFile.toPath()), "UTF-8")
                .replace("${server}/", server.getAddress()));
        JSONObject groups = new JSONObject();
        // Each key of the data becomes a unit under both networks, so a key x gives groups a_x and
        // d_x, each with one weight-1 request whose unitId is x.
        for (String network : new String[]{"a", "d"}) {
            for (Iterator<String> it = units.keys(); it.hasNext(); ) {
                String unit = it.next();
                JSONObject request = new JSONObject().put("network", network).put("unitId", unit).put("weight", 1);
                groups.put(network + "_" + unit, new JSONObject().put("adRequests", new JSONArray().put(request)));
            }
        }
        // The same data also serves as configMap, and only network "d" gets an appId, "k1".
        JSONObject config = new JSONObject().put("placementGroups", groups).put("configMap", units)
                .put("appConfigs", new JSONObject().put("a", new JSONObject()).put("d", new JSONObject().put("appId", "k1")));
        // Stored straight in preferences under CONFIG_KEY_PREFIX plus "app1-" and the package
        // name, matching the appId set below.
        PrefsUtils.putString(activity, AdStrategyManager.CONFIG_KEY_PREFIX + "app1-" + activity.getPackageName(), config.toString());
        AdConfig adConfig = new AdConfig();
        adConfig.setAppId("app1");
        AdSdk.getInstance().init(activity, adConfig, listener(AdSdk.InitListener.class));
        // Init must report onSuccess before a test runs; calls is then cleared so only the test's
        // own calls remain, while args keeps its entries.
        await("onSuccess");
        calls.clear();
    }

    /** Records each call's name and arguments. */
    public <T> T listener(Class<T> type) {
        return type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, new InvocationHandler() {
            @Override
            public Object invoke(Object proxy, Method method, Object[] a) throws Throwable {
                // Object methods such as equals, hashCode and toString run on the handler itself
                // instead of being recorded, so they never show up in calls.
                if (method.getDeclaringClass() == Object.class) {
                    return method.invoke(this, a);
                }
                calls.add(method.getName());
                args.put(method.getName(), a);
                return null;
            }
        }));
    }

    public void await(String call) throws InterruptedException {
        // Polls up to 250 times with 20 ms sleeps, about five seconds, idling the main looper each
        // time, then fails listing every call seen.
        for (int i = 0; i < 250 && !calls.contains(call); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(call + " in " + calls, calls.contains(call));
    }

    public int errorCode() {
        // Consumes one onError: calls.remove drops only its first occurrence, so a later await
        // waits for a new one, and the code returned is the call's second argument.
        calls.remove("onError");
        return (Integer) args.remove("onError")[1];
    }

    public <A extends Activity> A started(Class<A> type) {
        // Takes the next activity the test activity started, checks its class and builds it from
        // that intent so the test can drive it.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Banner: shown in the container, a click and the close button reach the listener. */
    public void checkBanner(String unit) throws Exception {
        AdSdk.getInstance().loadBannerAd(activity, unit, container, 320, 50, listener(AdSdk.BannerAdListener.class));
        // Only onAdShow is awaited; the click and the close are performed synchronously after it.
        await("onAdShow");
        View banner = container.getChildAt(0);
        banner.performClick();
        // The close button is found by its d2_close id inside the banner view.
        banner.findViewById(R.id.d2_close).performClick();
        assertTrue(calls.toString(), calls.contains("onAdLoad") && calls.contains("onAdClick") && calls.contains("onAdClose"));
        assertEquals(0, container.getChildCount());
    }

    /** Native express: the ads render into the container, a click reaches the listener, destroy removes it. */
    @SuppressWarnings("unchecked")
    public void checkNative(String unit) throws Exception {
        // Two ads are requested and the second is rendered, so the container's first child is its
        // view, and destroying it leaves the container empty.
        AdSdk.getInstance().loadNativeExpressAd(activity, unit, 300, 2, listener(AdSdk.NativeExpressAdListener.class));
        await("onAdLoad");
        List<AdSdk.NativeExpressAd> ads = (List<AdSdk.NativeExpressAd>) args.get("onAdLoad")[0];
        assertEquals(2, ads.size());
        ads.get(1).render(container);
        assertTrue(calls.contains("onAdShow"));
        container.getChildAt(0).performClick();
        assertTrue(calls.contains("onAdClick"));
        ads.get(1).destroy();
        assertEquals(0, container.getChildCount());
    }

    /** A unit without entities answers the no-ad code in every format. */
    public void checkEmptyUnit(String unit) throws Exception {
        // Each format waits for an error and then consumes it with errorCode, so the next await
        // needs a fresh onError instead of finding the previous one; the splash load uses a
        // timeout of 5.
        AdSdk sdk = AdSdk.getInstance();
        sdk.loadSplashAd(activity, unit, container, 5, listener(AdSdk.SplashAdListener.class));
        await("onError");
        assertEquals(-60000, errorCode());
        sdk.loadRewardVideoAd(activity, unit, true, listener(AdSdk.RewardVideoAdListener.class));
        await("onError");
        assertEquals(-60000, errorCode());
        sdk.loadBannerAd(activity, unit, container, 320, 50, listener(AdSdk.BannerAdListener.class));
        await("onError");
        assertEquals(-60000, errorCode());
        sdk.loadNativeExpressAd(activity, unit, 300, 1, listener(AdSdk.NativeExpressAdListener.class));
        await("onError");
        assertEquals(-60000, errorCode());
        sdk.loadInterstitialAd(activity, unit, 300, listener(AdSdk.InterstitialAdListener.class));
        await("onError");
        assertEquals(-60000, errorCode());
    }
}
