/*
 * Exposes one loaded Mintegral native advanced ad as an AdSdk.NativeExpressAd, reading its id and
 * handler from the NativeCallback that produced it.
 */
package ads.adapter;

import android.view.View;
import android.view.ViewGroup;

import com.mob.adsdk.AdSdk;

public class NativeAdItem implements AdSdk.NativeExpressAd {

    public final NativeCallback callback;

    public NativeAdItem(NativeCallback callback) {
        this.callback = callback;
    }

    @Override
    public String getId() {
        return callback.adId;
    }

    @Override
    public void destroy() {
        callback.handler.release();
    }

    @Override
    public void render(ViewGroup adContainer) {
        View adViewGroup = callback.handler.getAdViewGroup();
        // Detaching the view from any earlier parent lets render be called again with a new
        // container, since Android refuses to add a view that already has a parent.
        if (adViewGroup.getParent() != null) {
            ((ViewGroup) adViewGroup.getParent()).removeView(adViewGroup);
        }

        adContainer.removeAllViews();
        adContainer.addView(adViewGroup);

    }
}
