/*
 * Forwards a rendered banner express ad's click, show and render-failure events to the caller's
 * listener held by BannerLoadListener, and places the rendered view into that loader's container.
 */
package ads.adapter;

import android.view.View;

import com.bytedance.sdk.openadsdk.TTNativeExpressAd;

import app.ads.util.ActivityUtils;

public class BannerInteractionListener implements TTNativeExpressAd.ExpressAdInteractionListener {
    public final BannerLoadListener outer;

    public BannerInteractionListener(BannerLoadListener outer) {
        this.outer = outer;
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
    public void onRenderFail(View view, String msg, int code) {
        outer.listener.onError(code, msg);
    }

    @Override
    public void onRenderSuccess(View view, float width, float height) {
        // The view is added only while the activity is still valid, otherwise the render result is
        // dropped; clearing the container first keeps a single banner in it.
        if (ActivityUtils.isActivityValid(outer.activity)) {
            outer.container.removeAllViews();
            outer.container.addView(view);
        }
    }
}
