/*
 * Reacts to the user rejecting a banner through the ad SDK's dislike dialog: picking a reason
 * empties the banner container and reports a close, while showing or cancelling the dialog does
 * nothing.
 */
package ads.adapter;

import com.bytedance.sdk.openadsdk.TTAdDislike;

public class BannerDislikeCallback implements TTAdDislike.DislikeInteractionCallback {
    public final BannerLoadListener outer;

    public BannerDislikeCallback(BannerLoadListener outer) {
        this.outer = outer;
    }

    @Override
    public void onShow() {
    }

    @Override
    public void onSelected(int position, String value, boolean enforce) {
        // remove ad banner and notice
        outer.container.removeAllViews();
        outer.listener.onAdClose();
    }

    @Override
    public void onCancel() {

    }

}
