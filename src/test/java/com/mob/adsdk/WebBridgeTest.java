/*
 * Robolectric tests that drive the JavaScript ad bridge through the pages hosting it: a CPA page
 * opened from an intent extra, a WebActivity started by AdSdk.startWebActivity from a unit's
 * config, and a WebActivity whose destruction must drop its ads. Each test finds the page's
 * BWebView through webView, sends bridge calls with JsAdBridgeTest.call and checks the code in the
 * JSON answer, 0 for success. JsAdBridge keeps its ad containers in static maps shared by all
 * tests, so tearDown empties them after each one.
 */
package com.mob.adsdk;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;

import com.lt.plugin.bm.CpaActivity;
import com.mob.adsdk.activity.WebActivity;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import ad.setup.JsAdBridge;
import ad.setup.JsAdBridgeTest;
import ads.crypto.Crypto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class WebBridgeTest {

    /**
     * Assumes the page hosts its web view as the view of its first support fragment; if there is
     * no fragment or the view is another type, get(0) or the cast throws.
     */
    static BWebView webView(FragmentActivity activity) {
        return (BWebView) activity.getSupportFragmentManager().getFragments().get(0).getView();
    }

    /**
     * The banner and native containers live in static maps, so ads left by one test would
     * otherwise still be present when the next test checks for emptiness.
     */
    @After
    public void tearDown() {
        JsAdBridge.destroyAllBanner();
        JsAdBridge.destroyAllNative();
    }

    @Test
    public void cpaPageReachesBridgeAndGetsAnswers() throws Exception {
        // Clearing the static SDK instance shows the CPA page and its bridge still work without a
        // started SDK.
        AdSdk.instance = null;
        Intent intent = new Intent().putExtra("k_extra", "https://page.test/cpa");
        ActivityController<CpaActivity> controller = Robolectric.buildActivity(CpaActivity.class, intent).setup();
        BWebView web = webView(controller.get());
        // The page loads exactly the URL passed in the k_extra extra.
        assertEquals("https://page.test/cpa", shadowOf(web).getLastLoadedUrl());
        assertTrue(web.getSettings().getJavaScriptEnabled());
        // The user agent must end with the fixed marker, then the version code, a dot and the
        // crypto build code.
        assertTrue(web.getSettings().getUserAgentString().endsWith("~1/<=:o" + AdSdk.getVersionCode() + "." + Crypto.getBuildCode()));

        JSONObject answer = JsAdBridgeTest.call(web, "getVersionName", null);
        assertEquals(0, answer.getInt("code"));
        assertEquals(AdSdk.getVersionName(), answer.getString("data"));
        // The return value is ignored here; answer(web) reads the answer back, and code 1 marks a
        // refused call, unlike the -1 given below once the bridge object is gone.
        JsAdBridgeTest.call(web, "showInterstitialAd", new JSONObject());
        assertEquals(1, JsAdBridgeTest.answer(web).getInt("code"));

        // After this named JavaScript object is removed the page can no longer reach the bridge,
        // which the -1 answer confirms.
        web.removeJavascriptObject("=:K:3");
        assertEquals(-1, JsAdBridgeTest.call(web, "getVersionName", null).getInt("code"));
    }

    @Test
    public void interactiveOpensUnitPageFromConfig() throws Exception {
        JsAdBridgeTest.startSdk();
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // A one-element array lets the anonymous listener record the error, since a captured local
        // variable cannot be reassigned.
        final String[] error = new String[1];
        AdSdk.WebListener listener = new AdSdk.WebListener() {
            @Override
            public void onError(String adId, int code, String message) {
                error[0] = code + " " + message;
            }
        };
        AdSdk.getInstance().startWebActivity(activity, "w1", listener);
        assertNull(error[0]);
        // Robolectric records the started intent without launching it, so the test builds the
        // WebActivity from that intent itself.
        Intent started = shadowOf(activity).getNextStartedActivity();
        WebActivity page = Robolectric.buildActivity(WebActivity.class, started).setup().get();
        BWebView web = webView(page);
        assertEquals("https://page.test/w1", shadowOf(web).getLastLoadedUrl());
        // The JSON keys are passed exactly as the bridge reads them; code 0 means the banner load
        // was accepted.
        JsAdBridgeTest.call(web, "loadBannerAd", new JSONObject("{\")05*U:\":\"ad\",\"1=,750+\":[0,0,0,0]}"));
        assertEquals(0, JsAdBridgeTest.answer(web).getInt("code"));

        // A unit id with no config must report ERROR_NO_CONFIG through the listener and start no
        // activity.
        AdSdk.getInstance().startWebActivity(activity, "none", listener);
        assertEquals(AdSdk.ERROR_NO_CONFIG + " " + AdSdk.ERROR_NO_CONFIG_MSG, error[0]);
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void closingThePageRemovesItsAds() throws Exception {
        JsAdBridgeTest.startSdk();
        ActivityController<WebActivity> controller = Robolectric.buildActivity(WebActivity.class,
                new Intent().putExtra(WebActivity.KEY_URL, "https://page.test/ads")).setup();
        BWebView web = webView(controller.get());
        JsAdBridgeTest.call(web, "showBannerAd", new JSONObject("{\")05*U:\":\"ad\",\"1=,750+\":[0,0,0,0]}"));
        JsAdBridgeTest.call(web, "showNativeAd", new JSONObject("{\")05*U:\":\"ad2\",\"1=,750+\":[0,0,0,0]}"));
        assertNotNull(JsAdBridge.bannerContainers.get("ad").getParent());
        // Both ads must sit in the same parent view group.
        assertSame(JsAdBridge.nativeContainers.get("ad2").getParent(), JsAdBridge.bannerContainers.get("ad").getParent());
        // Destroying the activity must empty all three static maps, including nativeExpressAds,
        // which this test never reads before this point.
        controller.destroy();
        assertTrue(JsAdBridge.bannerContainers.isEmpty());
        assertTrue(JsAdBridge.nativeContainers.isEmpty());
        assertTrue(JsAdBridge.nativeExpressAds.isEmpty());
    }
}
