/*
 * Tests AdStrategyManager's choice of ad requests and its config loading under Robolectric. Most
 * tests set manager.config from inline JSON and call pickConfig to check priority, weight,
 * frequency caps, cool-downs after reported errors and group-key merging. The fetch tests run
 * fetchConfig against an empty cache, a stored cache and a local HTTP server, waiting on the main
 * looper for the callback. setUp initializes the SdkInfo and EventReporter singletons with app id
 * app1.
 */
package ad.setup;

import android.app.Application;
import android.content.Context;
import android.os.Looper;

import com.mob.adsdk.AdConfig;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import ad.json.JsonConverter;
import ad.model.PolicyData;
import ads.config.ConfigResponse;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AdStrategyManagerTest {
    /**
     * Networks passed as supported in most picks; entries for any other network are skipped.
     */
    static final Set<String> ALL = new HashSet<>(Arrays.asList("g", "c", "s", "a"));

    Context context;
    AdStrategyManager manager;
    ConfigResponse[] loaded;
    int callbacks;

    @Before
    public void setUp() {
        context = RuntimeEnvironment.getApplication();
        AdConfig adConfig = new AdConfig();
        adConfig.setAppId("app1");
        SdkInfo.getInstance().init(context, adConfig);
        EventReporter.getInstance().setAdConfig(adConfig);
        manager = new AdStrategyManager();
    }

    static ConfigResponse config(String requests) {
        // Builds a config whose single placement, u1, holds the given requests, plus an ad unit a
        // whose settingKey k names the setting that policy() defines.
        return new JsonConverter().fromJson("{\"appConfigs\":{\"a\":{}},\"placementGroups\":{\"u1\":{\"adRequests\":["
                + requests + "]}},\"adUnits\":{\"a\":[{\"settingKey\":\"k\"}]}}", ConfigResponse.class);
    }

    static PolicyData policy() {
        // Policy with one rule for network g (error codes 500 and 501 block for 5 minutes) and a
        // setting k.
        return new JsonConverter().fromJson("{\"rules\":{\"g\":[{\"errorCodes\":[500,501],\"blockMinutes\":5}]},"
                + "\"settings\":{\"k\":{}}}", PolicyData.class);
    }

    String pick() {
        ConfigResponse.AdRequest request = manager.pickConfig(context, "u1", ALL);
        return request == null ? null : request.getUnitId();
    }

    void fetch() {
        fetch("app1");
    }

    void fetch(String appId) {
        callbacks = 0;
        loaded = new ConfigResponse[1];
        manager.fetchConfig(context, appId, "pkg", new AdStrategyManager.ConfigCallback() {
            @Override
            public void onConfigLoaded(ConfigResponse configs) {
                callbacks++;
                loaded[0] = configs;
            }
        });
        // The main looper is advanced by hand, so it is idled repeatedly for up to 10 seconds
        // while background work finishes; Thread.yield gives that work a chance to run.
        long end = System.currentTimeMillis() + 10000;
        while (callbacks == 0 && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.yield();
        }
        // A final idle runs anything posted after the first callback, so a second callback would
        // show in the count.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void pickKeepsHighestPriorityAndSplitsByWeight() {
        // Among supported networks the top priority is 2, shared by one (weight 1) and three
        // (weight 3), so three should win about 3 of 4 picks. x is unsupported and off has weight
        // 0, so their priority 9 does not count.
        manager.config = config("{\"network\":\"g\",\"unitId\":\"low\",\"priority\":1,\"weight\":1},"
                + "{\"network\":\"c\",\"unitId\":\"one\",\"priority\":2,\"weight\":1},"
                + "{\"network\":\"s\",\"unitId\":\"three\",\"priority\":2,\"weight\":3},"
                + "{\"network\":\"x\",\"unitId\":\"unsupported\",\"priority\":9,\"weight\":1},"
                + "{\"network\":\"a\",\"unitId\":\"house\",\"weight\":1},"
                + "{\"network\":\"g\",\"unitId\":\"off\",\"priority\":9,\"weight\":0}");
        int one = 0;
        int three = 0;
        for (int i = 0; i < 400; i++) {
            String id = pick();
            if ("one".equals(id)) {
                one++;
            } else {
                assertEquals("three", id);
                three++;
            }
        }
        // About 100 and 300 are expected; requiring three to exceed twice one leaves room for
        // random variation.
        assertTrue(one > 0 && three > 2 * one);
        // With only g supported, low is left, because off's weight of 0 excludes it.
        assertEquals("low", manager.pickConfig(context, "u1", new HashSet<>(Arrays.asList("g"))).getUnitId());
        assertNull(manager.pickConfig(context, "u2", ALL));
        // x is in the supported set here, so its entry counts as a real ad alongside a.
        assertTrue(manager.hasSupportedConfig("u1", new HashSet<>(Arrays.asList("a", "x"))));
        // 只有兜底渠道时不算有实际广告
        assertFalse(manager.hasSupportedConfig("u1", new HashSet<>(Arrays.asList("a", "y"))));
    }

    @Test
    public void periodCapThenFallbackCapThenNothing() {
        // maxCount 2 within 60 minutes allows two picks, fallbackMaxCount 3 raises the total to
        // three, and the fourth pick finds nothing.
        manager.config = config("{\"network\":\"g\",\"unitId\":\"capped\",\"weight\":1,\"periodMinutes\":60,"
                + "\"maxCount\":2,\"fallbackMaxCount\":3}");
        assertEquals("capped", pick());
        assertEquals("capped", pick());
        // 周期内已达上限: 只按兜底次数再投一次
        assertEquals("capped", pick());
        assertNull(pick());
    }

    @Test
    public void reportBlockedCoolsDownByPolicyRule() {
        manager.config = config("{\"network\":\"g\",\"unitId\":\"first\",\"priority\":2,\"weight\":1},"
                + "{\"network\":\"c\",\"unitId\":\"second\",\"priority\":1,\"weight\":1}");
        ConfigResponse.AdRequest first = manager.getConfigGroup("u1").getAdRequests().get(0);
        ConfigResponse.AdRequest second = manager.getConfigGroup("u1").getAdRequests().get(1);
        // Without a policy, a reported error blocks nothing.
        manager.reportBlocked("2", "u1", first, "id", 500, "no policy yet");
        assertEquals("first", pick());

        manager.policy = policy();
        // 404 is not among the rule's codes, so first stays available.
        manager.reportBlocked("2", "u1", first, "id", 404, "no rule for this code");
        assertEquals("first", pick());
        manager.reportBlocked("2", "u1", first, "id", 501, "blocked");
        // 501 matches the rule, so first cools down and the lower-priority second is picked.
        assertEquals("second", pick());
        // The cool-down key joins placement, network and unit id; the check leaves a minute of
        // slack under the 5-minute block.
        assertTrue(manager.nextAllowedTime.get("u1gfirst") > System.currentTimeMillis() + 4 * 60000L);

        // 都在冷却中时选冷却最早结束的
        manager.nextAllowedTime.put("u1csecond", System.currentTimeMillis() + 10 * 60000L);
        // second's cool-down now ends after first's 5 minutes, so first is chosen.
        assertEquals("first", pick());
        manager.nextAllowedTime.put("u1csecond", System.currentTimeMillis() + 60000L);
        // The pick returns the very AdRequest object stored in the config group.
        assertSame(second, manager.pickConfig(context, "u1", ALL));
    }

    @Test
    public void assignWeightsKeepsOneGroupPerGroupKey() {
        manager.config = new JsonConverter().fromJson("{\"placementGroups\":{"
                + "\"u1\":{\"groupKey\":\"shared\",\"weight\":0,\"adRequests\":[{\"network\":\"g\",\"unitId\":\"A\",\"weight\":1}]},"
                + "\"u2\":{\"groupKey\":\"shared\",\"weight\":5,\"adRequests\":[{\"network\":\"g\",\"unitId\":\"B\",\"weight\":1}]},"
                + "\"u3\":{\"adRequests\":[{\"network\":\"g\",\"unitId\":\"C\",\"weight\":1}]}}}", ConfigResponse.class);
        // u1 and u2 share groupKey "shared". Afterwards that key resolves to u2's requests (group
        // weight 5) rather than u1's (weight 0). u3 has no groupKey and stays under its own key.
        manager.assignWeights();
        assertEquals("B", manager.pickConfig(context, "shared", ALL).getUnitId());
        assertEquals("C", manager.pickConfig(context, "u3", ALL).getUnitId());
    }

    @Test
    public void failedFetchUsesCachedConfigAndPolicy() {
        // With nothing cached, the first fetch still calls back exactly once, with null.
        fetch();
        assertEquals(1, callbacks);
        assertNull(loaded[0]);

        AdStrategyManager writer = new AdStrategyManager();
        writer.writeConfig(context, "app1", "pkg", config("{\"network\":\"g\",\"unitId\":\"cached\",\"weight\":1}"));
        writer.writePolicy(context, policy());
        manager = new AdStrategyManager();
        fetch();
        assertEquals(1, callbacks);
        assertSame(manager.getConfigResponse(), loaded[0]);
        assertEquals("cached", pick());
        assertNotNull(manager.policy.getRules().get("g"));
        // 规则中的设置已关联到广告单元
        assertSame(manager.policy.getSettings().get("k"), loaded[0].getAdUnits().get("a").get(0).setting);
    }

    @Test
    public void fetchedConfigIsParsedAndSaved() throws Exception {
        // Port 0 binds a free port chosen by the system.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) {
                try {
                    String form = read(exchange.getRequestBody());
                    // Forms containing 610210 get a policy body with a rule for network c, forms
                    // naming app2 get an error code, and all others get a config serving the unit
                    // "served".
                    String body = form.contains("610210")
                            ? "{\"code\":0,\"data\":{\"610210\":[{\"data\":{\"rules\":{\"c\":[{\"errorCodes\":[1],\"blockMinutes\":1}]}}}]}}"
                            : form.contains("app2") ? "{\"code\":1}" : "{\"code\":0,\"data\":{\"610200\":[{\"data\":{\"placementGroups\":{\"u1\":{\"adRequests\":"
                            + "[{\"network\":\"c\",\"unitId\":\"served\",\"weight\":2}]}}}}]}}";
                    byte[] bytes = body.getBytes("UTF-8");
                    exchange.sendResponseHeaders(200, bytes.length);
                    OutputStream out = exchange.getResponseBody();
                    out.write(bytes);
                    out.close();
                } catch (Exception e) {
                    throw new RuntimeException(e);
                }
            }
        });
        server.start();
        try {
            // Requests go to the local server; a path appended after the # becomes a URL fragment,
            // which is not sent, so requests reach the root context.
            SdkInfo.getInstance().logUrl = "http://127.0.0.1:" + server.getAddress().getPort() + "/#";
            fetch();
            assertEquals(1, callbacks);
            assertEquals("served", pick());
            assertEquals(1, manager.policy.getRules().get("c").get(0).getBlockMinutes());
            List<ConfigResponse.AdRequest> saved = manager.readConfig(context, "app1", "pkg").getPlacementGroups().get("u1").getAdRequests();
            assertEquals("served", saved.get(0).getUnitId());
            assertNotNull(manager.readPolicy(context));
            // 另一应用的配置请求出错时不沿用上一应用的配置
            fetch("app2");
        } finally {
            server.stop(0);
        }
        // Checked after the server stops: app2's failed fetch delivered null and stored nothing.
        assertNull(loaded[0]);
        assertNull(manager.readConfig(context, "app2", "pkg"));
    }

    static String read(InputStream in) throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[1024];
        int n;
        while ((n = in.read(buf)) > 0) {
            out.write(buf, 0, n);
        }
        return out.toString("UTF-8");
    }
}
