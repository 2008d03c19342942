/*
 * Drives the JavaScript bridge of a WebActivity page through the "_dsbridge" interface that
 * Robolectric's shadow WebView records, then reads the last script the bridge evaluated as the
 * page's callback. call returns the synchronous reply and answer parses the later cb(...) answer,
 * so a test calls call first and reads answer after it. startSdk saves a config with one network
 * and three placement groups, resets the SDK singletons and waits until the SDK reports working;
 * tests that skip it see the not-working path. JsAdBridge holds banners and native ads in static
 * maps, so tearDown empties them between tests.
 */
package ad.setup;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;

import com.mob.adsdk.AdConfig;
import com.mob.adsdk.AdSdk;
import com.mob.adsdk.BWebView;
import com.mob.adsdk.activity.RewardVideoActivity;
import com.mob.adsdk.activity.WebActivity;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.awt.image.BufferedImage;
import java.io.File;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.concurrent.Callable;

import javax.imageio.ImageIO;

import ad.json.JsonConverter;
import ads.adapter.AdHandler;
import ads.config.ConfigResponse;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class JsAdBridgeTest {
    /**
     * Built anew for each test; its content view is where the bridge attaches banner and native
     * containers.
     */
    WebActivity activity;
    /**
     * The page's web view, taken as the view of the activity's first fragment; every bridge call
     * and answer goes through it.
     */
    BWebView web;

    /** 页面调用: window._dsbridge.call("命名空间.方法", {data, _dscbstub}) */
    public static JSONObject call(BWebView web, String method, Object arg) throws Exception {
        // The bridge object is looked up by its registered name, and its call(String, String) is
        // invoked by reflection, as the page's JavaScript would call it.
        Object bridge = shadowOf(web).getJavascriptInterface("_dsbridge");
        Method m = bridge.getClass().getMethod("call", String.class, String.class);
        m.setAccessible(true);
        // A null argument is sent as JSONObject.NULL so the data key is still present; the
        // callback stub is always "cb", which is why answer expects cb(...).
        String args = new JSONObject().put("data", arg == null ? JSONObject.NULL : arg).put("_dscbstub", "cb").toString();
        // The method name gets a fixed prefix before it is passed; the synchronous reply is a JSON
        // string with code and data fields.
        return new JSONObject((String) m.invoke(bridge, "=:K:3." + method, args));
    }

    /** 页面回调 cb(...) 最后收到的回答 */
    public static JSONObject answer(BWebView web) throws Exception {
        // Only the most recent evaluated script is kept, so an earlier answer is lost; tests that
        // must tell a new answer from an old one first overwrite it with evaluateJavascript("").
        String js = shadowOf(web).getLastEvaluatedJavascript();
        assertTrue(js, js.startsWith("cb(") && js.endsWith(")"));
        // Strips the three-character "cb(" and the closing parenthesis, so cb({"code":0}) yields
        // {"code":0}.
        return new JSONObject(js.substring(3, js.length() - 1));
    }

    public static void waitFor(Callable<Boolean> done) throws Exception {
        // Pumps the main looper every 5 ms until the condition holds or 10 seconds pass; a timeout
        // returns quietly, so callers assert the condition again afterwards.
        long end = System.currentTimeMillis() + 10000;
        do {
            // Idling runs work posted to the main thread, such as listener callbacks; the sleep
            // gives other threads time between idles.
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(5);
        } while (!done.call() && System.currentTimeMillis() < end);
    }

    /** 从保存的配置启动 SDK: 配置广告渠道 "a", 广告位 ad/ad2 用素材 u, 互动广告位 w1 的页面 */
    public static void startSdk() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // A real 64x36 PNG is written to a temp file so the creative's image and video URLs are
        // readable file: URIs.
        File png = File.createTempFile("adimage", ".png");
        png.deleteOnExit();
        ImageIO.write(new BufferedImage(64, 36, BufferedImage.TYPE_INT_RGB), "png", png);
        // One weight-1 request on network "a" for unit "u", used by both groups ad and ad2, so
        // both get the same creative from configMap.
        String req = "{\"adRequests\":[{\"network\":\"a\",\"unitId\":\"u\",\"weight\":1}]}";
        new AdStrategyManager().writeConfig(context, "app1", context.getPackageName(), new JsonConverter().fromJson(
                "{\"appConfigs\":{\"a\":{}},\"placementGroups\":{\"ad\":" + req + ",\"ad2\":" + req
                        + ",\"w1\":{\"adRequests\":[{\"network\":\"a\",\"unitId\":\"https://page.test/w1\",\"weight\":1}]}},"
                        + "\"configMap\":{\"u\":[{\"id\":\"e1\",\"weight\":1,\"imageWidth\":64,\"imageHeight\":36,"
                        + "\"imageUrl\":\"" + png.toURI() + "\",\"videoUrl\":\"" + png.toURI() + "\"}]}}", ConfigResponse.class));
        // Both singletons are reset after the config is saved, so init below does not run on an
        // instance left by an earlier test.
        AdStrategyManager.InstanceHolder.instance = new AdStrategyManager();
        AdSdk.instance = null;
        AdConfig config = new AdConfig();
        config.setAppId("app1");
        AdSdk.getInstance().init(context, config, null);
        // init completes asynchronously, so isWorking is polled and then asserted, failing after
        // 10 seconds.
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return AdSdk.getInstance().isWorking();
            }
        });
        assertTrue(AdSdk.getInstance().isWorking());
    }

    @Before
    public void setUp() {
        // Clearing the SDK singleton means a test that never calls startSdk sees isWorking false.
        AdSdk.instance = null;
        // KEY_URL gives the page address; setup() drives the activity to resumed, so its fragment
        // and web view exist.
        activity = Robolectric.buildActivity(WebActivity.class,
                new Intent().putExtra(WebActivity.KEY_URL, "https://page.test/ads")).setup().get();
        web = (BWebView) activity.getSupportFragmentManager().getFragments().get(0).getView();
    }

    @After
    public void tearDown() {
        // Without this, ads left in the static maps by one test would still be there in the next.
        JsAdBridge.destroyAllBanner();
        JsAdBridge.destroyAllNative();
    }

    ViewGroup content() {
        return activity.findViewById(android.R.id.content);
    }

    String event(JSONObject answer) throws Exception {
        // The event is a string held under a fixed key inside the answer's data object.
        return answer.getJSONObject("data").getString("9(90*");
    }

    @Test
    public void notWorkingRejectsEveryAdCall() throws Exception {
        assertEquals(false, call(web, "isWorking", null).get("data"));
        // One args object, holding placement "ad", a four-number array and a number, is reused for
        // all six methods.
        JSONObject args = new JSONObject("{\")05*U:\":\"ad\",\"1=,750+\":[0,0,0,0],\"'5:*6\":300}");
        for (String method : new String[]{"showRewardVideoAd", "showInterstitialAd", "loadBannerAd", "showBannerAd",
                "loadNativeAd", "showNativeAd"}) {
            // Clearing the last script makes sure answer sees only the callback from this call.
            web.evaluateJavascript("", null);
            assertEquals(0, call(web, method, args).getInt("code"));
            JSONObject answer = answer(web);
            assertEquals(method, 1, answer.getInt("code"));
            assertEquals(JsAdBridge.errorResult.toString(), answer.getJSONObject("data").toString());
        }
        // destroyBannerAd on a unit that was never loaded leaves the container map empty.
        call(web, "destroyBannerAd", args);
        assertTrue(JsAdBridge.bannerContainers.isEmpty());
    }

    @Test
    public void queriesAndSettings() throws Exception {
        startSdk();
        assertEquals(true, call(web, "isWorking", null).get("data"));
        assertEquals(AdSdk.getVersionCode(), call(web, "getVersionCode", null).getInt("data"));
        assertEquals(AdSdk.getVersionName(), call(web, "getVersionName", null).getString("data"));
        assertEquals("app1", call(web, "getAppId", null).getString("data"));
        assertFalse(call(web, "getDeviceId", null).getString("data").isEmpty());
        call(web, "setUserId", "user9");
        assertEquals("user9", call(web, "getUserId", null).getString("data"));
        call(web, "setUserId", null);
        assertTrue(call(web, "getUserId", null).isNull("data"));
        call(web, "setReferer", "https://from.test/");
        assertEquals("https://from.test/", JsAdBridge.referer);
    }

    @Test
    public void encryptDecryptRoundTrip() throws Exception {
        String sealed = call(web, "encrypt", "页面数据 data").getString("data");
        assertNotEquals("页面数据 data", sealed);
        assertEquals("页面数据 data", call(web, "decrypt", sealed).getString("data"));
    }

    @Test
    public void badArgumentAnswersError() throws Exception {
        startSdk();
        JSONObject answer = call(web, "showBannerAd", "ad");
        assertEquals(-1, answer.getInt("code"));
        assertTrue(answer.getString("data"), answer.getString("data").contains("ClassCastException"));
        assertEquals(-1, call(web, "encrypt", 5).getInt("code"));
        assertEquals(-1, call(web, "noSuchMethod", null).getInt("code"));
    }

    @Test
    public void rewardVideoShownAndCached() throws Exception {
        startSdk();
        call(web, "showRewardVideoAd", new JSONObject("{\")05*U:\":\"ad\"}"));
        // The answer is read with no waitFor, unlike interstitialShown, so it is already present
        // when showRewardVideoAd returns.
        assertEquals(RewardVideoActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        JSONObject answer = answer(web);
        assertEquals(0, answer.getInt("code"));
        assertEquals("/0H5:9/[=;69:", event(answer));
    }

    @Test
    public void interstitialShown() throws Exception {
        startSdk();
        call(web, "showInterstitialAd", new JSONObject("{\")05*U:\":\"ad\"}"));
        // The interstitial answer comes later, so the test waits until any script has been
        // evaluated before reading it.
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return shadowOf(web).getLastEvaluatedJavascript() != null;
            }
        });
        JSONObject answer = answer(web);
        assertEquals(0, answer.getInt("code"));
        assertEquals("/0]:K6/'", event(answer));
    }

    @Test
    public void bannersKeptPerUnitAndDestroyed() throws Exception {
        startSdk();
        // Besides placement "ad", the args hold a string field and a four-number array whose
        // second value is 10.
        JSONObject ad = new JSONObject("{\")05*U:\":\"ad\",\"2=%/)*\":\"*/.\",\"1=,750+\":[0,10,0,0]}");
        call(web, "loadBannerAd", ad);
        // The first answer comes at once, and both the ad and its container are stored under the
        // unit.
        assertEquals("/0]:R/=:", event(answer(web)));
        assertTrue(JsAdBridge.bannerAds.containsKey("ad"));
        final ViewGroup container = JsAdBridge.bannerContainers.get("ad");
        // A second event follows later, the same one interstitialShown ends with; the wait ends
        // once it is the last answer.
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() throws Exception {
                return "/0]:K6/'".equals(event(answer(web)));
            }
        });
        assertEquals("/0]:K6/'", event(answer(web)));

        // Showing "ad" twice keeps one container with a single child under the content view, while
        // "ad2" gets a container of its own, so the map holds two.
        call(web, "showBannerAd", ad);
        call(web, "showBannerAd", ad);
        call(web, "showBannerAd", new JSONObject(ad.toString()).put(")05*U:", "ad2"));
        assertSame(content(), container.getParent());
        assertEquals(1, container.getChildCount());
        assertNotEquals(container, JsAdBridge.bannerContainers.get("ad2"));
        assertEquals(2, JsAdBridge.bannerContainers.size());

        // Only the "ad" container is detached and emptied and its ad dropped; "ad2" stays
        // attached.
        call(web, "destroyBannerAd", ad);
        assertNull(container.getParent());
        assertEquals(0, container.getChildCount());
        assertFalse(JsAdBridge.bannerAds.containsKey("ad"));
        assertSame(content(), JsAdBridge.bannerContainers.get("ad2").getParent());
        JsAdBridge.destroyAllBanner();
        assertTrue(JsAdBridge.bannerContainers.isEmpty());
        // After destroyAllBanner the content view is back to a single child, so every banner
        // container was removed from it.
        assertEquals(1, content().getChildCount());
    }

    @Test
    public void adsWithoutMarginsAndReloadReleasesEarlierBanner() throws Exception {
        startSdk();
        // A one-element array lets the anonymous BannerAd record that destroy was called.
        final boolean[] destroyed = {false};
        JsAdBridge.bannerAds.put("ad", new AdSdk.BannerAd() {
            @Override
            public void setRefreshInterval(int seconds) {
            }

            @Override
            public void destroy() {
                destroyed[0] = true;
            }
        });
        // Loading "ad" again destroys the banner already stored for it; these calls carry only the
        // placement, without the array field.
        call(web, "loadBannerAd", new JSONObject("{\")05*U:\":\"ad\"}"));
        assertTrue(destroyed[0]);
        assertEquals("/0]:R/=:", event(answer(web)));
        // showBannerAd on "ad2", never loaded, answers the same event a fresh load does.
        call(web, "showBannerAd", new JSONObject("{\")05*U:\":\"ad2\"}"));
        assertEquals("/0]:R/=:", event(answer(web)));
        // Clearing the last script keeps the banner answer from passing as the native one, since
        // both carry the same event.
        web.evaluateJavascript("", null);
        call(web, "showNativeAd", new JSONObject("{\")05*U:\":\"ad\"}"));
        assertEquals("/0]:R/=:", event(answer(web)));
    }

    @Test
    public void nativeLoadWithNoAdsRejects() throws Exception {
        startSdk();
        final AdHandler house = AdSdk.getInstance().handlers.get("a");
        // The handler for "a" is wrapped in a proxy that forwards every method except
        // loadNativeExpressAd2, which hands an empty list to the listener in its fifth argument.
        AdSdk.getInstance().handlers.put("a", (AdHandler) Proxy.newProxyInstance(AdHandler.class.getClassLoader(),
                new Class[]{AdHandler.class}, new InvocationHandler() {
                    @Override
                    public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
                        // Forwarding leaves the rest of the handler's behaviour as it was.
                        if (!method.getName().equals("loadNativeExpressAd2")) {
                            return method.invoke(house, args);
                        }
                        ((AdHandler.NativeExpressAdListener) args[4]).onAdLoad(new ArrayList<AdSdk.NativeExpressAd>());
                        return null;
                    }
                }));
        call(web, "loadNativeAd", new JSONObject("{\")05*U:\":\"ad\",\"'5:*6\":600}"));
        JSONObject answer = answer(web);
        // An empty native load makes the bridge answer code 1 with an event of its own.
        assertEquals(1, answer.getInt("code"));
        assertEquals("/0Y,,/,", event(answer));
    }

    @Test
    public void nativeAdsKeptPerUnitAndDestroyed() throws Exception {
        startSdk();
        JSONObject ad = new JSONObject("{\")05*U:\":\"ad\",\"'5:*6\":600,\"2=%/)*\":\"<\",\"1=,750+\":[0,0,0,20]}");
        // The loaded native ad is already in its container as one child before any show.
        call(web, "loadNativeAd", ad);
        assertEquals("/0]:R/=:", event(answer(web)));
        ViewGroup container = JsAdBridge.nativeContainers.get("ad");
        assertEquals(1, container.getChildCount());
        call(web, "showNativeAd", ad);
        assertSame(content(), container.getParent());
        // showNativeAd on "ad2", never loaded, loads it and answers the load event, so two native
        // ads are stored.
        call(web, "showNativeAd", new JSONObject(ad.toString()).put(")05*U:", "ad2"));
        assertEquals("/0]:R/=:", event(answer(web)));
        assertEquals(2, JsAdBridge.nativeExpressAds.size());

        // Only the "ad" container is detached and its ad dropped; destroyAllNative then clears
        // both maps.
        call(web, "destroyNativeAd", ad);
        assertNull(container.getParent());
        assertFalse(JsAdBridge.nativeExpressAds.containsKey("ad"));
        JsAdBridge.destroyAllNative();
        assertTrue(JsAdBridge.nativeContainers.isEmpty());
        assertTrue(JsAdBridge.nativeExpressAds.isEmpty());
    }
}
