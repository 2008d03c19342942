/*
 * Bridges the qq.e UnifiedBannerADListener callbacks to AdHandler.BannerAdListener2, forwarding
 * exposure, close, click and no-fill without changing them. On receive, it wraps itself in a
 * BannerAdWrapper, so the wrapper reaches the views array, the activity and the container through
 * this object's public fields.
 */
package ads.adapter;

import android.app.Activity;
import android.view.ViewGroup;

import com.qq.e.ads.banner2.UnifiedBannerADListener;
import com.qq.e.ads.banner2.UnifiedBannerView;
import com.qq.e.comm.util.AdError;

public class BannerListener implements UnifiedBannerADListener {
    public final AdHandler.BannerAdListener2 listener;
    /**
     * Held as an array so the banner view reference can be filled in from outside after this final
     * field is set.
     */
    public final UnifiedBannerView[] views;
    public final Activity activity;
    public final ViewGroup container;

    /**
     * The GdtAdapter argument is accepted but not stored.
     */
    public BannerListener(GdtAdapter gdtAdapter, AdHandler.BannerAdListener2 listener, UnifiedBannerView[] views, Activity activity, ViewGroup container) {
        this.listener = listener;
        this.views = views;
        this.activity = activity;
        this.container = container;
    }

    @Override
    public void onADReceive() {
        listener.onBannerReady(new BannerAdWrapper(this));
    }

    @Override
    public void onNoAD(AdError ad) {
        listener.onError(ad.getErrorCode(), ad.getErrorMsg());
    }

    @Override
    public void onADExposure() {
        listener.onAdShow();
    }

    @Override
    public void onADClosed() {
        listener.onAdClose();
    }

    @Override
    public void onADClicked() {
        listener.onAdClick();
    }

    /**
     * Leaving the application is not passed on to the listener.
     */
    @Override
    public void onADLeftApplication() {
    }
}
