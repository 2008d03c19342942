/*
 * Handles the dislike dialog of one native express ad from a batch gathered by
 * NativeExpressLoadListener: choosing a reason detaches the ad's view and reports a close carrying
 * the random id given to that ad.
 */
package ads.adapter;

import android.view.View;
import android.view.ViewGroup;

import com.bytedance.sdk.openadsdk.TTAdDislike;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;

public class NativeDislikeCallback implements TTAdDislike.DislikeInteractionCallback {

    public final NativeExpressLoadListener parent;
    public final TTNativeExpressAd expressAd;
    public final String adId;

    public NativeDislikeCallback(NativeExpressLoadListener parent, TTNativeExpressAd expressAd, String adId) {
        this.parent = parent;
        this.expressAd = expressAd;
        this.adId = adId;
    }

    @Override
    public void onSelected(int position, String value, boolean enforce) {
        View root = expressAd.getExpressAdView();
        // The view is removed only when it has a parent, since it may not have been placed yet.
        if (root.getParent() != null) {
            ((ViewGroup) root.getParent()).removeView(root);
        }
        parent.listener.onAdClose(adId);
    }

    @Override
    public void onCancel() {
    }

    @Override
    public void onShow() {
    }
}
