/*
 * Exposes one loaded native ad view as the SDK's native express ad, identified by a random id.
 * render moves the view into the caller's container at the requested dp width and content height,
 * then asks the view to render itself, and destroy hands off to the view.
 */
package ads.adapter;

import android.view.View;
import android.view.ViewGroup;

import com.mob.adsdk.AdSdk;

import app.ads.util.DensityUtils;

import ads.view.NativeAdView;

public class NativeExpressAdWrapper implements AdSdk.NativeExpressAd {

    public final NativeExpressCallback parent;
    public final String adId;
    public final NativeAdView nativeAdView;
    public final float width;

    public NativeExpressAdWrapper(NativeExpressCallback callback, String adId, NativeAdView adView, float width) {
        this.parent = callback;
        this.adId = adId;
        this.nativeAdView = adView;
        this.width = width;
    }

    @Override
    public void render(ViewGroup container) {
        // The view is attached only when the ad view is an Android View, but render is called
        // either way.
        if (nativeAdView instanceof View) {
            View adView = (View) nativeAdView;
            // A view can have only one parent, so it is detached from any earlier container before
            // it is added again.
            if (adView.getParent() != null) {
                ((ViewGroup) adView.getParent()).removeView(adView);
            }
            container.removeAllViews();
            // The width is converted from dp to pixels, and the height wraps the content.
            int paramWidth = DensityUtils.dpToPx(parent.activity, width);
            container.addView(adView, new ViewGroup.LayoutParams(paramWidth, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        nativeAdView.render();
    }

    @Override
    public String getId() {
        return adId;
    }

    @Override
    public void destroy() {
        nativeAdView.destroy();
    }
}
