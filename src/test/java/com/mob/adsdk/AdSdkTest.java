/*
 * Tests AdSdk start-up and banner loading against configs and policies written through
 * AdStrategyManager. setUp clears the SDK singleton and installs a new strategy manager, so no
 * state carries over between tests. init() starts the SDK for "app1" and spins the main looper
 * until either init callback fires. loadBanner records "load" or "error <code>" in events, which
 * the tests compare as a string.
 */
package com.mob.adsdk;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Looper;
import android.widget.FrameLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import ad.json.JsonConverter;
import ad.model.PolicyData;
import ad.setup.AdStrategyManager;
import ads.config.ConfigResponse;
import ads.constant.AdConstants;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AdSdkTest {
    Context context;
    Activity activity;
    final List<String> events = new ArrayList<>();

    @Before
    public void setUp() {
        context = RuntimeEnvironment.getApplication();
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Both singletons are reset, so a working SDK or a cached config from another test cannot
        // leak into this one.
        AdSdk.instance = null;
        AdStrategyManager.InstanceHolder.instance = new AdStrategyManager();
    }

    void init() {
        AdConfig config = new AdConfig();
        config.setAppId("app1");
        final boolean[] done = {false};
        AdSdk.getInstance().init(context, config, new AdSdk.InitListener() {
            @Override
            public void onSuccess() {
                done[0] = true;
            }

            @Override
            public void onError(int code, String message) {
                done[0] = true;
            }
        });
        // Spins for up to 10 s of wall-clock time, idling the main looper and yielding so work off
        // the main thread can finish.
        long end = System.currentTimeMillis() + 10000;
        while (!done[0] && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.yield();
        }
        // Either callback counts; whether the SDK works is checked separately with isWorking.
        assertTrue(done[0]);
    }

    void loadBanner(String unitId, FrameLayout container) {
        AdSdk.getInstance().loadBannerAd(activity, unitId, container, 320, 50, new AdSdk.BannerAdListener() {
            @Override
            public void onAdLoad(String adId, AdSdk.BannerAd ad) {
                events.add("load");
            }

            @Override
            public void onAdShow(String adId) {
            }

            @Override
            public void onAdClose(String adId) {
            }

            @Override
            public void onAdClick(String adId) {
            }

            @Override
            public void onError(String adId, int code, String message) {
                // Errors always name the unit that failed.
                assertNotNull(adId);
                events.add("error " + code);
            }
        });
    }

    @Test
    public void loadsBeforeInitAndWithoutCachedConfigAnswerAnError() {
        // Loading before init, and after an init that found no cached config, both answer
        // ERROR_NOT_INIT.
        assertFalse(AdSdk.getInstance().isWorking());
        loadBanner("u1", new FrameLayout(activity));
        init();
        assertFalse(AdSdk.getInstance().isWorking());
        loadBanner("u1", new FrameLayout(activity));
        assertEquals("[error " + AdSdk.ERROR_NOT_INIT + ", error " + AdSdk.ERROR_NOT_INIT + "]", events.toString());
    }

    @Test
    public void cachedConfigStartsNetworksAndLoadsReachThem() {
        JsonConverter json = new JsonConverter();
        String net = AdConstants.VIDEO;
        // u1 leads to slot1, which has an entry in configMap; u3 leads to the slot "empty", which
        // has none; the "unknown" app config has no matching network.
        ConfigResponse config = json.fromJson("{\"appConfigs\":{\"" + net + "\":{},\"unknown\":{}},\"placementGroups\":{"
                + "\"u1\":{\"adRequests\":[{\"network\":\"" + net + "\",\"unitId\":\"slot1\",\"weight\":1}]},"
                + "\"u3\":{\"adRequests\":[{\"network\":\"" + net + "\",\"unitId\":\"empty\",\"weight\":1}]}},"
                + "\"configMap\":{\"slot1\":[{\"id\":\"e1\",\"title\":\"t\",\"weight\":1}]}}", ConfigResponse.class);
        // The rule is keyed by the network name's first character and blocks a setting for 3
        // minutes after error -60000.
        PolicyData policy = json.fromJson("{\"rules\":{\"" + net.charAt(0) + "\":[{\"errorCodes\":[-60000],\"blockMinutes\":3}]}}",
                PolicyData.class);
        AdStrategyManager.getInstance().writeConfig(context, "app1", context.getPackageName(), config);
        AdStrategyManager.getInstance().writePolicy(context, policy);
        init();
        assertTrue(AdSdk.getInstance().isWorking());
        // Only one handler is started, so the "unknown" app config is skipped.
        assertEquals(1, AdSdk.getInstance().handlers.size());

        FrameLayout container = new FrameLayout(activity);
        loadBanner("u1", container);
        // A successful load puts exactly one view into the container.
        assertEquals(1, container.getChildCount());
        assertEquals("load", events.get(0));
        events.clear();
        // u2 has no placement group, so it answers ERROR_NO_CONFIG.
        loadBanner("u2", new FrameLayout(activity));
        // 渠道的错误原样返回, 并按规则暂停该设置
        loadBanner("u3", new FrameLayout(activity));
        assertEquals("[error " + AdSdk.ERROR_NO_CONFIG + ", error -60000]", events.toString());
        // The block is keyed by the unit, the network and the slot joined together, here "u3" +
        // net + "empty".
        assertTrue(AdStrategyManager.getInstance().nextAllowedTime.containsKey("u3" + net + "empty"));
        shadowOf(Looper.getMainLooper()).idle();
    }
}
