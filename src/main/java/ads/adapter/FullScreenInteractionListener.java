/*
 * Relays show, bar-click and close events of a full-screen video ad to the caller's listener held
 * by FullScreenVideoListener; video completion and skips are not reported.
 */
package ads.adapter;

import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;

public class FullScreenInteractionListener implements TTFullScreenVideoAd.FullScreenVideoAdInteractionListener {
    public final FullScreenVideoListener outer;

    public FullScreenInteractionListener(FullScreenVideoListener outer) {
        this.outer = outer;
    }

    @Override
    public void onAdShow() {
        outer.listener.onAdShow();
    }

    @Override
    public void onAdVideoBarClick() {
        // A tap on the video's bar counts as a click.
        outer.listener.onAdClick();
    }

    @Override
    public void onAdClose() {
        outer.listener.onAdClose();
    }

    @Override
    public void onVideoComplete() {
    }

    @Override
    public void onSkippedVideo() {
    }
}
