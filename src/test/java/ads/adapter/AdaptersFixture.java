package ads.adapter;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.mob.adsdk.AdConfig;
import com.mob.adsdk.AdSdk;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.TimeUnit;

import ad.setup.AdStrategyManager;
import ads.config.ConfigResponse;
import app.ads.util.SystemInfoReader;

/**
 * Adapter tests: AdSdk started on a cached config where {@link #UNIT} is served by one network, an activity with a
 * container, and a listener of every format (and of the adapter slots AdSdk does not reach) that records what
 * reaches it.
 */
public class AdaptersFixture implements AdSdk.SplashAdListener, AdSdk.RewardVideoAdListener, AdSdk.BannerAdListener,
        AdSdk.InterstitialAdListener, AdSdk.NativeExpressAdListener, AdHandler.AdListener, AdHandler.SplashAdListener2 {
    public static final String UNIT = "unit1";

    public final List<String> events = new ArrayList<>();
    public Activity activity;
    public FrameLayout container;
    public AdSdk.BannerAd banner;
    public List<AdSdk.NativeExpressAd> nativeAds;
    public AdHandler.InterstitialAd splash;

    /** Caches the config as the SDK's saved one and starts AdSdk on it, as after a failed config request. */
    public static void startSdk(ConfigResponse config) {
        AdSdk.instance = null;
        AdStrategyManager.InstanceHolder.instance = new AdStrategyManager();
        SystemInfoReader.identifier = null;
        Application app = RuntimeEnvironment.getApplication();
        AdConfig adConfig = new AdConfig();
        adConfig.appId = "app1";
        AdStrategyManager.getInstance().writeConfig(app, adConfig.appId, app.getPackageName(), config);
        AdSdk.getInstance().init(app, adConfig, null);
        for (int i = 0; i < 500 && !AdSdk.getInstance().isWorking(); i++) {
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    public static AdaptersFixture start(String network, String appId, String slotId) {
        ConfigResponse.AppConfig appConfig = new ConfigResponse.AppConfig();
        appConfig.appId = appId;
        appConfig.appKey = "key";
        appConfig.appSecret = "secret";
        ConfigResponse.AdRequest request = new ConfigResponse.AdRequest();
        request.network = network;
        request.unitId = slotId;
        request.appId = appId;
        request.weight = 1;
        ConfigResponse.ConfigGroup group = new ConfigResponse.ConfigGroup();
        group.weight = 1;
        group.adRequests = Collections.singletonList(request);
        ConfigResponse config = new ConfigResponse();
        config.appConfigs = new HashMap<>(Collections.singletonMap(network, appConfig));
        config.placementGroups = new HashMap<>(Collections.singletonMap(UNIT, group));
        startSdk(config);
        AdaptersFixture fixture = new AdaptersFixture();
        fixture.activity = Robolectric.buildActivity(Activity.class).setup().get();
        fixture.container = new FrameLayout(fixture.activity);
        fixture.activity.setContentView(fixture.container);
        return fixture;
    }

    /** The network's adapter and its slot, to call the adapter slots that AdSdk does not reach. */
    public static AdHandler handler(String network) {
        return AdSdk.getInstance().handlers.get(network);
    }

    public static ConfigResponse.AdRequest request() {
        return AdStrategyManager.getInstance().getConfigResponse().getPlacementGroups().get(UNIT).getAdRequests().get(0);
    }

    /** Runs the main looper for the given time. */
    public static void run(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(millis, TimeUnit.MILLISECONDS);
    }

    /** The ad view last added to the parent. */
    public static View last(ViewGroup parent) {
        return parent.getChildAt(parent.getChildCount() - 1);
    }

    /** The ad view shown over the activity. */
    public View overlay() {
        return last((ViewGroup) activity.findViewById(android.R.id.content));
    }

    /** Shows the splash ad, taps it and lets it close, then shows the reward video, taps it and lets it end. */
    public void splashAndReward() {
        AdSdk.getInstance().loadSplashAd(activity, UNIT, container, 3000, this);
        run(0);
        last(container).performClick();
        run(5000);
        AdSdk.getInstance().loadRewardVideoAd(activity, UNIT, true, this);
        run(0);
        overlay().performClick();
        run(5000);
    }

    /** Presses the close button of a placeholder ad view. */
    public static void close(View adView) {
        ((ViewGroup) adView).getChildAt(1).performClick();
    }

    @Override
    public void onAdLoad(String adId) {
        events.add("load");
    }

    @Override
    public void onAdLoad(String adId, AdSdk.BannerAd ad) {
        banner = ad;
        events.add("load");
    }

    @Override
    public void onAdLoad(List<AdSdk.NativeExpressAd> ads) {
        nativeAds = ads;
        events.add("load");
    }

    @Override
    public void onVideoCached(String adId) {
        events.add("cached");
    }

    @Override
    public void onAdShow(String adId) {
        events.add("show");
    }

    @Override
    public void onReward(String adId) {
        events.add("reward");
    }

    @Override
    public void onAdClick(String adId) {
        events.add("click");
    }

    @Override
    public void onVideoComplete(String adId) {
        events.add("complete");
    }

    @Override
    public void onAdClose(String adId) {
        events.add("close");
    }

    @Override
    public void onAdDismiss(String adId) {
        events.add("close");
    }

    @Override
    public void onError(String adId, int code, String message) {
        events.add("error " + code);
    }

    @Override
    public void onAdLoad() {
        events.add("load");
    }

    @Override
    public void onInterstitialReady(AdHandler.InterstitialAd ad) {
        splash = ad;
        events.add("load");
    }

    @Override
    public void onAdShow() {
        events.add("show");
    }

    @Override
    public void onAdClick() {
        events.add("click");
    }

    @Override
    public void onAdClose() {
        events.add("close");
    }

    @Override
    public void onAdDismiss() {
        events.add("close");
    }

    @Override
    public void onError(int code, String msg) {
        events.add("error " + code);
    }
}
