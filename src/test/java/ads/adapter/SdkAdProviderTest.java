/*
 * Checks ad-server units (ids starting with "d_") through AdSdk and SdkAdProvider. It covers
 * splash click tracking and link opening, the hit area of the skip button, a failed init, reward
 * video and image-task rewards, and interstitial image sizing. The banner, native and empty-unit
 * cases use shared checks from HouseAdTestBase. Tests read callback names from calls and track
 * requests from server.tracks, and use await for callbacks that arrive asynchronously.
 */
package ads.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.mob.adsdk.AdSdk;
import com.mob.adsdk.R;
import com.mob.adsdk.activity.RewardVideoActivity;
import com.mob.adsdk.activity.TaskRewardImageActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.Arrays;

import ads.config.ConfigResponse;
import ads.view.SplashAdView;
import app.ads.util.ClickUtils;
import app.ads.util.DensityUtils;

/** Ad-server ads (network "d"): entities from the ad-server stand-in, through AdSdk. */
@RunWith(RobolectricTestRunner.class)
public class SdkAdProviderTest extends HouseAdTestBase {

    @Test
    public void splashShowsAndAClickIsTrackedAndOpensTheTarget() throws Exception {
        AdSdk.getInstance().loadSplashAd(activity, "d_splash", container, 5, listener(AdSdk.SplashAdListener.class));
        await("onAdShow");
        SplashAdView splash = (SplashAdView) container.getChildAt(0);
        // The last child of the splash view is the bar that receives the click.
        View bar = splash.getChildAt(splash.getChildCount() - 1);
        // lastClickTime is static and so survives between tests; resetting it keeps an earlier
        // click time from affecting this one.
        ClickUtils.lastClickTime = 0;
        long t = SystemClock.uptimeMillis();
        // Sends real touch events, a down at (10,10) then an up at (12,11) 50 ms later, rather
        // than calling performClick.
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 10, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 12, 11, 0));
        await("onAdClick");
        // The click must start an ACTION_VIEW intent whose data is the ad's target URL.
        Intent open = shadowOf(activity.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, open.getAction());
        assertEquals("https://example.com/splash", open.getDataString());
        // The track arrives asynchronously, so this polls up to 100 times, 20 ms apart (about 2
        // s), for a type=12 request.
        for (int i = 0; i < 100 && server.tracks.toString().indexOf("type=12") < 0; i++) {
            Thread.sleep(20);
        }
        assertTrue(server.tracks.toString(), server.tracks.toString().contains("id=s1") && server.tracks.toString().contains("type=12"));
        // Advancing six seconds of looper time must end the splash with onAdDismiss.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        assertTrue(calls.contains("onAdDismiss"));
    }

    @Test
    public void tappingTheTopOfTheSkipButtonSkips() throws Exception {
        AdSdk.getInstance().loadSplashAd(activity, "d_splash", container, 5, listener(AdSdk.SplashAdListener.class));
        await("onAdShow");
        // The extra 100 ms is let run so skipTextView has laid-out bounds to aim at.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        SplashAdView splash = (SplashAdView) container.getChildAt(0);
        // The point lies 2 px inside the right edge of the skip text and 20 dp above its bottom,
        // near its top.
        float x = splash.skipTextView.getRight() - 2, y = splash.skipTextView.getBottom() - DensityUtils.dpToPx(activity, 20);
        long t = SystemClock.uptimeMillis();
        splash.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        splash.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(Looper.getMainLooper()).idle();
        // Exactly one callback, onAdDismiss, may follow onAdShow, so the tap must not also
        // register as a click.
        assertEquals(Arrays.asList("onAdDismiss"), calls.subList(calls.indexOf("onAdShow") + 1, calls.size()));
    }

    @Test
    public void aLoaderThatFailsToStartIsNotReportedReady() {
        // A null context makes init fail; the listener must get onFailure and nothing else.
        new SdkAdProvider().initSdk(null, new ConfigResponse.AppConfig(), new AdHandler.AdConfig(), listener(AdHandler.InitCallback.class));
        assertEquals(Arrays.asList("onFailure"), calls);
    }

    @Test
    public void rewardVideoAndImageTaskReportRewardAndClose() throws Exception {
        AdSdk.getInstance().loadRewardVideoAd(activity, "d_reward", true, listener(AdSdk.RewardVideoAdListener.class));
        await("onVideoCached");
        RewardVideoActivity video = started(RewardVideoActivity.class);
        // Calls the video view's completion listener directly, as if playback had ended.
        shadowOf(video.videoView).getOnCompletionListener().onCompletion(null);
        // Closing after completion must yield onReward and onAdClose.
        video.closeView.performClick();
        assertTrue(calls.toString(), calls.containsAll(Arrays.asList("onAdLoad", "onAdShow", "onVideoComplete", "onReward", "onAdClose")));

        calls.clear();   // an image task rewards once the ad is clicked
        AdSdk.getInstance().loadRewardVideoAd(activity, "d_reward_task", true, listener(AdSdk.RewardVideoAdListener.class));
        await("onVideoCached");
        TaskRewardImageActivity task = started(TaskRewardImageActivity.class);
        // Sixteen seconds must mark the task complete but not rewarded, since the reward waits for
        // a click.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(16));
        assertTrue(calls.contains("onVideoComplete") && !calls.contains("onReward"));
        task.findViewById(R.id.d2_bar).performClick();
        // Back press closes the task screen, which must report onAdClose.
        task.onBackPressed();
        assertTrue(calls.toString(), calls.containsAll(Arrays.asList("onAdShow", "onAdClick", "onReward", "onAdClose")));
    }

    @Test
    public void bannerShowsClicksAndCloses() throws Exception {
        checkBanner("d_banner");
    }

    @Test
    public void nativeExpressRendersClicksAndDestroys() throws Exception {
        checkNative("d_native");
    }

    @Test
    public void interstitialShowsClicksAndCloses() throws Exception {
        AdSdk.getInstance().loadInterstitialAd(activity, "d_interstitial", 300, listener(AdSdk.InterstitialAdListener.class));
        await("onAdShow");
        // The interstitial is the most recently shown dialog.
        Dialog dialog = ShadowDialog.getLatestDialog();
        View image = dialog.findViewById(R.id.d2_image);
        assertEquals(DensityUtils.dpToPx(activity, 314), image.getLayoutParams().width);   // landscape image
        assertEquals(DensityUtils.dpToPx(activity, 209), image.getLayoutParams().height);
        // A click on the image, then the close button, must give onAdClick and finally onAdClose.
        image.performClick();
        dialog.findViewById(R.id.d2_close).performClick();
        await("onAdClose");
        assertTrue(calls.containsAll(Arrays.asList("onAdLoad", "onAdClick")));
    }

    @Test
    public void emptyUnitAnswersNoAdCode() throws Exception {
        checkEmptyUnit("d_empty");
    }
}
