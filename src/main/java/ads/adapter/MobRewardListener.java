/*
 * Maps mob68 IRewardVideoAdListener events to a RewardAdListener for ConfigHandler.loadRewardAd2.
 * A successful load yields a MobRewardAdInfo unless the caller has set cancelled[0]. Load failures
 * report -60002 and playback errors -60003, both with the SDK's text. Video start and landing-page
 * open both report onAdShow, and video close and landing-page close both report onAdClose, so the
 * caller may see each of these twice for one ad.
 */
package ads.adapter;

import com.mob68.ad.RewardVideoAd;
import com.mob68.ad.listener.IRewardVideoAdListener;

import ads.config.ConfigResponse.AdRequest;

import java.util.HashMap;

public class MobRewardListener implements IRewardVideoAdListener {

    public final boolean[] cancelled;
    public final AdHandler.RewardAdListener listener;
    public final AdRequest request;
    public final RewardVideoAd[] ads;

    public MobRewardListener(ConfigHandler configHandler, boolean[] cancelled, AdHandler.RewardAdListener outer, AdRequest adRequest, RewardVideoAd[] ads) {
        this.cancelled = cancelled;
        this.listener = outer;
        this.request = adRequest;
        this.ads = ads;
    }

    @Override
    public void onAdPreSuccess() {

    }

    @Override
    public void onAdSuccess() {
        // cancelled is the caller's shared flag. Once it is set, a late load is dropped silently,
        // with no error.
        if (cancelled[0]) {
            return;
        }

        listener.onRewardReady(new MobRewardAdInfo(this));
    }

    @Override
    public void onAdFailed(String s) {
        listener.onError(-60002, s);
    }

    @Override
    public void onAdClick(long clickTime) {
        listener.onAdClick();
    }

    @Override
    public void onVideoPlayStart() {
        listener.onAdShow();
    }

    @Override
    public void onVideoPlayComplete() {
        listener.onVideoComplete();
    }

    @Override
    public void onVideoPlayError(String s) {
        listener.onError(-60003, s);
    }

    @Override
    public void onVideoPlayClose(long closeTime) {
        listener.onAdClose();
    }

    @Override
    public void onLandingPageOpen() {
        listener.onAdShow();
    }

    @Override
    public void onLandingPageClose() {
        listener.onAdClose();
    }

    @Override
    public void onReward(HashMap hashMap) {
        // The SDK's reward map is not passed on; onReward receives null.
        listener.onReward(null);
    }
}
