/*
 * Drives one interstitial express ad after InteractionLoadListener has asked it to render: a
 * successful render shows it on the loader's activity, and clicks, shows, dismissals and render
 * failures go to the loader's listener.
 */
package ads.adapter;

import android.view.View;

import com.bytedance.sdk.openadsdk.TTNativeExpressAd;

import app.ads.util.ActivityUtils;

public class InteractionAdListener implements TTNativeExpressAd.AdInteractionListener {
    public final InteractionLoadListener outer;
    public final TTNativeExpressAd expressAd;

    public InteractionAdListener(InteractionLoadListener outer, TTNativeExpressAd expressAd) {
        this.outer = outer;
        this.expressAd = expressAd;
    }

    @Override
    public void onAdClicked(View view, int type) {
        outer.listener.onAdClick();
    }

    @Override
    public void onAdShow(View view, int type) {
        outer.listener.onAdShow();
    }

    @Override
    public void onAdDismiss() {
        // The ad is destroyed before the close is reported.
        expressAd.destroy();
        outer.listener.onAdClose();
    }

    @Override
    public void onRenderSuccess(View view, float width, float height) {
        // 返回view的宽高 单位 dp
        if (ActivityUtils.isActivityValid(outer.activity)) {
            expressAd.showInteractionExpressAd(outer.activity);
        } else {
            // If the activity is no longer valid once rendering ends, the ad is destroyed and
            // nothing is shown or reported.
            expressAd.destroy();
        }
    }

    @Override
    public void onRenderFail(View view, String msg, int code) {
        outer.listener.onError(code, msg);
    }
}
