/*
 * Tests load each config ad unit (ids starting "a_") through AdSdk, using fixtures inherited from
 * HouseAdTestBase: an activity, a container, listener proxies that record callback names in calls
 * and their arguments in args, and helpers that wait for a callback or a started activity. Splash,
 * reward and interstitial tests advance Robolectric's main-looper clock to drive countdowns and
 * timers, then check which callbacks have fired. The weighted-pick test calls VideoHandler.pickAd
 * directly, without AdSdk. The last test checks the error code and message for units with no
 * entities or no material.
 */
package ads.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.View;

import com.mob.adsdk.AdSdk;
import com.mob.adsdk.R;
import com.mob.adsdk.activity.RewardVideoActivity;
import com.mob.adsdk.activity.TaskRewardFormActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.Arrays;

import ads.view.SplashAdView;
import app.ads.util.DensityUtils;
import app.model.AdEntity;

/** Config ads (network "a"): entities from the cached config, through AdSdk. */
@RunWith(RobolectricTestRunner.class)
public class VideoHandlerTest extends HouseAdTestBase {

    @Test
    public void splashShowsImageAndCountsDownToDismiss() throws Exception {
        // The 5 is the countdown in seconds: the skip label shows it, and dismissal must come
        // after 4 seconds but by 6.
        AdSdk.getInstance().loadSplashAd(activity, "a_splash", container, 5, listener(AdSdk.SplashAdListener.class));
        await("onAdShow");
        SplashAdView splash = (SplashAdView) container.getChildAt(0);
        assertEquals("跳过  5", splash.skipTextView.getText().toString());
        // Clicking reports onAdClick but does not dismiss the splash. Dismissal still waits for
        // the countdown.
        splash.getChildAt(splash.getChildCount() - 1).performClick();   // download bar
        assertTrue(calls.contains("onAdClick"));
        // At 4 of 5 seconds there is no dismissal yet. Two more seconds, 6 in all, pass the end of
        // the countdown.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        assertFalse(calls.contains("onAdDismiss"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertTrue(calls.contains("onAdDismiss"));
    }

    @Test
    public void rewardPlaysVideoOrFormThenRewardsAndCloses() throws Exception {
        AdSdk.getInstance().loadRewardVideoAd(activity, "a_reward", true, listener(AdSdk.RewardVideoAdListener.class));
        RewardVideoActivity video = started(RewardVideoActivity.class);
        assertTrue(calls.containsAll(Arrays.asList("onAdLoad", "onVideoCached", "onAdShow")));
        assertEquals(View.GONE, video.closeView.getVisibility());
        // Calls the completion listener registered on the video view, as the end of playback
        // would. Until then the close view stays GONE.
        shadowOf(video.videoView).getOnCompletionListener().onCompletion(null);
        assertTrue(calls.containsAll(Arrays.asList("onVideoComplete", "onReward")));
        video.closeView.performClick();
        assertTrue(calls.contains("onAdClose") && video.isFinishing());

        calls.clear();   // an entity with only a task page opens the form
        AdSdk.getInstance().loadRewardVideoAd(activity, "a_form", true, listener(AdSdk.RewardVideoAdListener.class));
        started(TaskRewardFormActivity.class);
        // Sixteen seconds of looper time are enough for the form page to report show, completion
        // and reward without any user input.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(16));
        assertTrue(calls.containsAll(Arrays.asList("onAdShow", "onVideoComplete", "onReward")));
    }

    @Test
    public void bannerShowsClicksAndCloses() throws Exception {
        checkBanner("a_banner");
    }

    @Test
    public void nativeExpressRendersClicksAndDestroys() throws Exception {
        checkNative("a_native");
    }

    @Test
    public void interstitialIsLimitedToScreenWidth() throws Exception {
        AdSdk.getInstance().loadInterstitialAd(activity, "a_interstitial", 5000, listener(AdSdk.InterstitialAdListener.class));
        await("onAdShow");
        Dialog dialog = ShadowDialog.getLatestDialog();
        int screen = DensityUtils.getScreenWidth(activity);
        // The expected width is the screen width minus 30dp on each side, taken from px to dp and
        // back so rounding matches. For example, at density 1 on a 320px screen: 320 - 60 = 260.
        int expected = DensityUtils.dpToPx(activity, DensityUtils.pxToDp(activity, screen - 2 * DensityUtils.dpToPx(activity, 30)));
        View image = dialog.findViewById(R.id.d2_image);
        assertEquals(expected, image.getLayoutParams().width);
        // The height keeps a 600:400 ratio, with 2px of tolerance for rounding. For example, 260 /
        // 1.5 = 173.3, which rounds to 173.
        assertEquals(Math.round(expected / (600f / 400f)), image.getLayoutParams().height, 2);
        image.performClick();
        dialog.findViewById(R.id.d2_close).performClick();
        await("onAdClose");
        assertTrue(calls.containsAll(Arrays.asList("onAdLoad", "onAdClick")));
    }

    @Test
    public void weightedPickSkipsZeroWeightAndFollowsWeights() {
        VideoHandler handler = new VideoHandler();
        int heavy = 0;
        for (int i = 0; i < 400; i++) {
            AdEntity entity = handler.pickAd("weighted");
            assertNotEquals("w0", entity.getId());
            heavy += "w3".equals(entity.getId()) ? 1 : 0;
        }
        // A window of 250 to 350 out of 400 draws leaves room for random spread. It also requires
        // w3 to win clearly more often than the other entries.
        assertTrue("picked w3 " + heavy + "/400", heavy > 250 && heavy < 350);
        // pickAd returns null both for a unit with no entities and for a unit id it does not know.
        assertNull(handler.pickAd("empty"));
        assertNull(handler.pickAd("unknown"));
    }

    @Test
    public void emptyUnitAndMissingMaterialAnswerErrors() throws Exception {
        checkEmptyUnit("a_empty");
        AdSdk.getInstance().loadSplashAd(activity, "a_nomat", container, 5, listener(AdSdk.SplashAdListener.class));
        await("onError");
        // The message is the third argument of onError. Code -80002 is expected for missing
        // material from both splash and banner.
        assertEquals("素材缺失", args.get("onError")[2]);
        assertEquals(-80002, errorCode());
        AdSdk.getInstance().loadBannerAd(activity, "a_nomat", container, 320, 50, listener(AdSdk.BannerAdListener.class));
        await("onError");
        assertEquals(-80002, errorCode());
    }
}
