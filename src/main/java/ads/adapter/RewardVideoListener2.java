/*
 * Maps mobads RewardVideoAd callbacks to a RewardAdListener for BannerHandler.loadRewardAd2. A
 * load produces a RewardAdInfo unless the caller has set cancelled[0], and a finished video
 * download reports onVideoCached. Load failures map to -40001 with the SDK message, and download
 * failures map to -40002.
 */
package ads.adapter;

import com.baidu.mobads.sdk.api.RewardVideoAd;

import ads.config.ConfigResponse.AdRequest;
import ads.util.StringDecoder;

public class RewardVideoListener2 implements RewardVideoAd.RewardVideoAdListener {
    public final RewardVideoAd[] ads;
    public final boolean[] cancelled;
    public final AdHandler.RewardAdListener listener;
    public final AdRequest request;

    public RewardVideoListener2(BannerHandler baiduAdNetwork, AdHandler.RewardAdListener outer, boolean[] cancelled, AdRequest adRequest, RewardVideoAd[] bdAdRef) {
        this.listener = outer;
        this.cancelled = cancelled;

        this.request = adRequest;
        this.ads = bdAdRef;
    }

    @Override
    public void onAdLoaded() {
        // When cancelled[0] is true, no ready event is sent for this load, but the other callbacks
        // below still forward.
        if (cancelled[0]) {
            return;
        }

        listener.onRewardReady(new RewardAdInfo(this));
    }

    @Override
    public void onVideoDownloadSuccess() {
        listener.onVideoCached();
    }

    @Override
    public void onVideoDownloadFailed() {
        listener.onError(-40002, StringDecoder.decode(""));
    }

    @Override
    public void onAdShow() {
        listener.onAdShow();
    }

    @Override
    public void onAdClick() {
        listener.onAdClick();
    }

    @Override
    public void playCompletion() {
        listener.onVideoComplete();
    }

    @Override
    public void onAdClose(float v) {
        listener.onAdClose();
    }

    @Override
    public void onAdFailed(String s) {
        listener.onError(-40001, s);
    }

    @Override
    public void onRewardVerify(boolean rewardVerify) {
        // Only a verified reward is forwarded, with null data; a false verification sends nothing.
        if (rewardVerify) {
            listener.onReward(null);
        }
    }

    @Override
    public void onAdSkip(float v) {
    }
}
