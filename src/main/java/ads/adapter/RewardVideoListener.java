/*
 * Adapts reward video callbacks to AdHandler.RewardAdListener. Load does nothing. On ready, click
 * and playback-complete forwarders are attached and a RewardResult is handed to the caller, who
 * decides when to show it. Reward, cache, exposure, close and failure events are passed through;
 * the reward map is dropped and null is sent in its place.
 */
package ads.adapter;

import com.meishu.sdk.core.ad.reward.RewardVideoAd;
import com.meishu.sdk.core.ad.reward.RewardVideoAdListener;
import com.meishu.sdk.core.loader.AdPlatformError;

import ads.config.ConfigResponse;
import ads.util.StringDecoder;

import java.util.Map;

public class RewardVideoListener implements RewardVideoAdListener {

    public final AdHandler.RewardAdListener listener;

    /**
     * Kept so that RewardResult can report the request's priority.
     */
    public final ConfigResponse.AdRequest request;

    public RewardVideoListener(SdkAdapter adapter, AdHandler.RewardAdListener listener, ConfigResponse.AdRequest request) {
        this.listener = listener;
        this.request = request;
    }

    public void handleLoadedAd(RewardVideoAd ad) {

    }

    public void handleReadyAd(RewardVideoAd ad) {
        // A null ready ad becomes error -80001, and no RewardResult is created.
        if (ad == null) {
            listener.onError(-80001, StringDecoder.decode(""));
            return;
        }
        // Forwarders are attached before the handle leaves, so clicks and completion are caught
        // whenever the caller later shows it.
        ad.setInteractionListener(new RewardClickListener(this));
        ad.setMediaListener(new RewardMediaListener(this));
        listener.onRewardReady(new RewardResult(this, ad));
    }

    @Override
    public void onAdLoaded(RewardVideoAd rewardVideoAd) {
        handleLoadedAd(rewardVideoAd);
    }

    @Override
    public void onAdReady(RewardVideoAd rewardVideoAd) {
        handleReadyAd(rewardVideoAd);
    }

    @Override
    public void onAdExposure() {
        listener.onAdShow();
    }

    @Override
    public void onAdError() {

    }

    @Override
    public void onAdPlatformError(AdPlatformError error) {
        listener.onError(error.getCode(), error.getMessage());
    }

    @Override
    public void onAdRenderFail(String s, int code) {
        listener.onError(code, s);
    }

    @Override
    public void onReward(Map<String, Object> map) {
        listener.onReward(null);
    }

    @Override
    public void onVideoCached() {
        listener.onVideoCached();
    }

    @Override
    public void onAdClosed() {
        listener.onAdClose();
    }
}
