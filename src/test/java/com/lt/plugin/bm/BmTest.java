/*
 * Calls the Bm ads plugin through PluginResult.invoke the way a page would, using the cached ad
 * config prepared by HouseAdTestBase. openPage adds network "k" and two placement groups to that
 * config, then opens an ActivityBase whose WebView records each script sent to it in js. events()
 * turns those scripts into "name.event" strings. Most tests first run configure() until AdSdk
 * reports that it is working, then call one plugin method and check the activity started, the
 * views added, or the events sent.
 */
package com.lt.plugin.bm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.ValueCallback;
import android.webkit.WebView;
import android.widget.FrameLayout;

import com.lt.plugin.ActivityBase;
import com.lt.plugin.JsonUtil;
import com.lt.plugin.PluginEvents;
import com.lt.plugin.PluginResult;
import com.lt.plugin.SplashActivityBase;
import com.mob.adsdk.AdSdk;
import com.mob.adsdk.WebFragment;
import com.mob.adsdk.activity.RewardVideoActivity;
import com.mob.adsdk.activity.WebActivity;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import ad.setup.AdStrategyManager;
import ads.adapter.HouseAdTestBase;
import ads.view.SplashAdView;
import app.ads.util.PrefsUtils;

/** The ads plugin called as the page calls it; config ads ("a_…") from HouseAdTestBase, content pages from network "k". */
@RunWith(RobolectricTestRunner.class)
public class BmTest extends HouseAdTestBase {
    private ActivityBase page;
    /**
     * Every script that the plugin evaluates, in order; tests clear it only where they need a
     * fresh count.
     */
    private final List<String> js = new ArrayList<>();

    @Before
    public void openPage() throws Exception {
        // The key is made from the prefix, the app id and the package name; configure() must use
        // the same "app1".
        String key = AdStrategyManager.CONFIG_KEY_PREFIX + "app1-" + activity.getPackageName();
        JSONObject config = new JSONObject(PrefsUtils.getString(activity, key, null));
        // Registers network "k" with empty settings, so placements can send requests to it.
        config.getJSONObject("appConfigs").put("k", new JSONObject());
        // Each group sends a single weight-1 request to network "k", for slot 1001 ("draw") or
        // 1002 ("hv").
        config.getJSONObject("placementGroups").put("draw", group("1001")).put("hv", group("1002"));
        PrefsUtils.putString(activity, key, config.toString());
        page = Robolectric.setupActivity(ActivityBase.class);
        // Records scripts instead of running them, so events can be read back as strings.
        page.setContentView(new WebView(page) {
            @Override
            public void evaluateJavascript(String script, ValueCallback<String> resultCallback) {
                js.add(script);
            }
        });
        // Plugin events are sent to this WebView, so they end up in js.
        PluginEvents.setTarget((WebView) page.getRootGroup().getChildAt(0));
    }

    private static JSONObject group(String slot) throws Exception {
        JSONObject request = new JSONObject().put("network", "k").put("unitId", slot).put("weight", 1);
        return new JSONObject().put("adRequests", new JSONArray().put(request));
    }

    /**
     * Reads the result right after invoke returns, so it is null unless the callback ran during
     * the call.
     */
    private JSONObject call(String method, String params) {
        final JSONObject[] result = new JSONObject[1];
        PluginResult.invoke(page, "Bm", method, params, o -> result[0] = (JSONObject) o);
        return result[0];
    }

    private void configure() throws Exception {
        assertEquals(0, call("config", "{\"app_id\":\"app1\"}").getInt("code"));
        // Waits up to 300 passes of 10 ms, about 3 s, idling the main looper so the SDK's startup
        // callbacks can run.
        for (int i = 0; i < 300 && !AdSdk.getInstance().isWorking(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(AdSdk.getInstance().isWorking());
    }

    /** The page's events as "name.event", waiting up to 5 s for the given one. */
    private List<String> events(String until) throws Exception {
        List<String> events = new ArrayList<>();
        // Rebuilds the list from all of js on each pass, so it holds everything captured so far.
        // It stops after 250 passes even if until never appears.
        for (int i = 0; i < 250 && !events.contains(until); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
            events.clear();
            for (String s : js) {
                // For example, window.LT&&LT.onEvent("BannerAd","onAdShow",...) becomes
                // "BannerAd.onAdShow"; scripts of any other shape are kept whole.
                events.add(s.replaceAll("^window\\.LT&&LT\\.onEvent\\(\"(\\w+)\",\"(\\w+)\",.*", "$1.$2"));
            }
        }
        return events;
    }

    private <A extends Activity> A open(Class<A> type) {
        // Takes the next started intent, checks its target class, and starts that activity with
        // the same intent.
        Intent intent = shadowOf(page).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    @Test
    public void callsBeforeSetUpAnswerThenConfigAndUserSetUpTheSdk() throws Exception {
        // Before "config", the call answers code 1 and shows the same text as a toast; the splash
        // provider also declines to show.
        JSONObject result = call("rewardVideoAd", "{\"unit_id\":\"a_reward\"}");
        assertEquals(1, result.getInt("code"));
        assertEquals("没有初始化配置广告", result.getString("msg"));
        assertEquals("没有初始化配置广告", ShadowToast.getTextOfLatestToast());
        assertFalse(((Bm) PluginResult.getSplashProvider()).showSplash(page));

        configure();
        assertEquals(0, call("setUserId", "{\"user_id\":\"u9\"}").getInt("code"));
        assertEquals("u9", AdSdk.getInstance().getConfig().getUserId());
        // An empty user id clears the stored id to null.
        call("setUserId", "{\"user_id\":\"\"}");
        assertNull(AdSdk.getInstance().getConfig().getUserId());
        // 启动时用页面保存的应用 id
        AdSdk.instance = null;
        new Bm().init2(RuntimeEnvironment.getApplication());
        assertEquals("app1", AdSdk.getInstance().getConfig().getAppId());
    }

    @Test
    public void rewardVideoSendsItsEvents() throws Exception {
        configure();
        assertEquals(0, call("rewardVideoAd", "{\"unit_id\":\"a_reward\"}").getInt("code"));
        RewardVideoActivity video = open(RewardVideoActivity.class);
        // Finishes the video and then taps close, which makes the reward and close events fire.
        shadowOf(video.videoView).getOnCompletionListener().onCompletion(null);
        video.closeView.performClick();
        List<String> events = events("RewardVideoAd.onAdClose");
        // Only checks that the events are present, not their order.
        assertTrue(events.toString(), events.containsAll(Arrays.asList("RewardVideoAd.onAdLoad", "RewardVideoAd.onVideoCached",
                "RewardVideoAd.onAdShow", "RewardVideoAd.onVideoComplete", "RewardVideoAd.onReward", "RewardVideoAd.onAdClose")));
    }

    @Test
    public void interstitialSendsItsEventsAndErrors() throws Exception {
        configure();
        call("interstitialAd", "{\"unit_id\":\"a_interstitial\",\"width\":300}");
        // Waits for the show event, so the interstitial dialog exists before its views are
        // clicked.
        events("InterstitialAd.onAdShow");
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(com.mob.adsdk.R.id.d2_image).performClick();
        dialog.findViewById(com.mob.adsdk.R.id.d2_close).performClick();
        assertEquals(Arrays.asList("InterstitialAd.onAdLoad", "InterstitialAd.onAdShow", "InterstitialAd.onAdClick",
                "InterstitialAd.onAdClose"), events("InterstitialAd.onAdClose"));
        js.clear();
        // "none" matches no placement, so only an onError event is sent, carrying the SDK's
        // no-config code.
        call("interstitialAd", "{\"unit_id\":\"none\",\"width\":300}");
        assertEquals(Arrays.asList("InterstitialAd.onError"), events("InterstitialAd.onError"));
        assertTrue(js.get(0), js.get(0).contains("code " + AdSdk.ERROR_NO_CONFIG));
    }

    @Test
    public void bannerShowsAtTheTopMarginAndRemoveTakesItAway() throws Exception {
        configure();
        // The top value is in dp; the banner's frame, id 222, gets it as a top margin in pixels
        // and is centred horizontally.
        call("bannerAd", "{\"unit_id\":\"a_banner\",\"width\":320,\"height\":50,\"top\":100}");
        assertTrue(events("BannerAd.onAdShow").containsAll(Arrays.asList("BannerAd.onAdLoad", "BannerAd.onAdShow")));
        ViewGroup root = page.getRootGroup();
        FrameLayout banner = (FrameLayout) root.findViewById(222);
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) banner.getLayoutParams();
        assertEquals(JsonUtil.dpToPx(page, 100), params.topMargin);
        assertEquals(Gravity.CENTER_HORIZONTAL, params.gravity);
        assertEquals(1, banner.getChildCount());

        js.clear();
        // Removing detaches the frame, empties it and sends one onAdClose. A second remove sends
        // nothing, so js still holds one script.
        assertEquals(0, call("bannerAd", "{\"remove\":true}").getInt("code"));
        assertNull(root.findViewById(222));
        assertEquals(0, banner.getChildCount());
        assertEquals(Arrays.asList("BannerAd.onAdClose"), events("BannerAd.onAdClose"));
        call("bannerAd", "{\"remove\":true}");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, js.size());
    }

    @Test
    public void activitiesOpenWithTheirPages() throws Exception {
        configure();
        // "draw" and "hv" send requests to network "k"; each opens its activity with a content
        // fragment other than the plain Fragment class.
        assertEquals(0, call("feedVideo", "{\"unit_id\":\"draw\"}").getInt("code"));
        FeedVideoActivity feed = open(FeedVideoActivity.class);
        Fragment fragment = feed.getSupportFragmentManager().findFragmentById(R.id.container);
        assertTrue(fragment.getView() != null && fragment.getClass() != Fragment.class);
        assertTrue(events("FeedVideo.onShow").contains("FeedVideo.onShow"));

        call("hVideo", "{\"unit_id\":\"hv\",\"title\":\"横屏视频\",\"theme\":\"dark\"}");
        HVideoActivity h = open(HVideoActivity.class);
        assertEquals("横屏视频", h.getTitle().toString());
        fragment = h.getSupportFragmentManager().findFragmentById(R.id.container);
        assertTrue(fragment.getView() != null && fragment.getClass() != Fragment.class);
        // 渠道没有内容页: 空页面并回调错误
        call("hVideo", "{\"unit_id\":\"a_banner\"}");
        open(HVideoActivity.class);
        assertTrue(events("HVideo.onError").contains("HVideo.onError"));
        call("feedVideo", "{\"unit_id\":\"a_banner\"}");
        open(FeedVideoActivity.class);
        assertTrue(events("FeedVideo.onError").contains("FeedVideo.onError"));

        // The URL is passed to the page's fragment under WebFragment.KEY_URL, and the title
        // becomes the activity title.
        call("cpa", "{\"url\":\"https://example.com/task\",\"title\":\"任务\"}");
        CpaActivity cpa = open(CpaActivity.class);
        fragment = cpa.getSupportFragmentManager().findFragmentById(R.id.container);
        assertEquals("https://example.com/task", fragment.getArguments().getString(WebFragment.KEY_URL));
        assertEquals("任务", cpa.getTitle().toString());
    }

    @Test
    public void interactiveOpensTheUnitsPageOrSendsAnError() throws Exception {
        configure();
        // For a configured unit, "interactive" starts WebActivity with the unit's value in
        // KEY_URL; for an unknown unit it sends only an error event.
        call("interactive", "{\"unit_id\":\"a_banner\"}");
        Intent intent = shadowOf(page).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("banner", intent.getStringExtra(WebActivity.KEY_URL));
        call("interactive", "{\"unit_id\":\"none\"}");
        assertEquals(Arrays.asList("Interactive.onError"), events("Interactive.onError"));
    }

    @Test
    public void splashReportsItsResult() throws Exception {
        configure();
        // Shows the splash with a 5000 ms limit for unit a_splash.
        SplashActivityBase.show(page, SplashActivity.class, true, 5000, "a_splash");
        SplashActivity splash = open(SplashActivity.class);
        ViewGroup rootGroup = (ViewGroup) ((ViewGroup) splash.findViewById(android.R.id.content)).getChildAt(0);
        ViewGroup adGroup = (ViewGroup) rootGroup.getChildAt(0);
        // Waits up to 250 passes of 20 ms until the ad view is added and its countdown has moved
        // off 5, meaning the ad is on screen.
        for (int i = 0; i < 250 && (adGroup.getChildCount() == 0 || ((SplashAdView) adGroup.getChildAt(0)).countdown == 5); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(2, rootGroup.getChildCount());   // 广告和底部图标
        assertFalse(splash.isFinishing());   // 已显示
        // Six seconds of looper time is past the five-second countdown, so the splash finishes
        // itself.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        assertTrue(splash.isFinishing());

        // With an unknown unit, the splash activity is already finishing once it is started.
        SplashActivityBase.show(page, SplashActivity.class, false, 5000, "none");
        assertTrue(open(SplashActivity.class).isFinishing());
    }
}
