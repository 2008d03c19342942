/*
 * Receives banner load results from two paths and forwards them to the app's banner listener. As
 * an ad-load callback, it takes an entity, hands out a banner wrapper, builds a banner view sized
 * in dp and places it in the container. As a third-party banner listener, it relays load,
 * impression, click and close events, and it wraps itself in a banner item when a load succeeds.
 * The constructor used decides whether width and height or bannerView are filled in.
 */
package ads.adapter;

import android.app.Activity;
import android.view.ViewGroup;

import com.mintegral.msdk.out.BannerAdListener;
import com.mintegral.msdk.out.MTGBannerView;

import app.loader.AdLoadCallback;
import app.ads.util.DensityUtils;
import ads.util.StringDecoder;

import ads.view.BannerAdView;

import app.model.AdEntity;

public class BannerCallback implements AdLoadCallback, BannerAdListener {

    public final AdHandler.BannerAdListener2 listener;
    public final Activity activity;
    public final ViewGroup container;
    public final float width;
    public final float height;
    public final MTGBannerView bannerView;
    public final ViewGroup adContainer;

    /**
     * Provider path: bannerView stays null, and container and adContainer refer to the same view
     * group.
     */
    public BannerCallback(SdkAdProvider sdkAdProvider, AdHandler.BannerAdListener2 listener, Activity context, ViewGroup container, float width, float height) {
        this.listener = listener;
        this.activity = context;
        this.container = container;
        this.width = width;
        this.height = height;
        this.bannerView = null;
        this.adContainer = container;
    }

    /**
     * Update-handler path: it takes a ready-made banner view, and width and height are left at
     * zero.
     */
    public BannerCallback(UpdateHandler updateHandler, AdHandler.BannerAdListener2 listener, MTGBannerView bannerView, Activity activity, ViewGroup adContainer) {
        this.listener = listener;
        this.bannerView = bannerView;
        this.activity = activity;
        this.adContainer = adContainer;
        this.container = adContainer;
        this.width = 0;
        this.height = 0;
    }

    @Override
    public void onAdLoaded(AdEntity entity) {
        // A null entity is reported with a fixed code, and no view is built.
        if (entity == null) {
            listener.onError(-60000, StringDecoder.decode(""));
            return;
        }
        // The listener gets the wrapper before the view exists, and the wrapper's destroy clears
        // the same container the view is added to below.
        listener.onBannerReady(new BannerAdWrapper(this));

        BannerAdView bannerAdView = new BannerAdView(activity);
        bannerAdView.setBannerAdListener(listener);
        bannerAdView.setAdEntity(entity);
        bannerAdView.setSize(width, height);
        bannerAdView.loadAd();

        // Width and height are in dp and are converted to pixels for the layout parameters.
        int paramWidth = DensityUtils.dpToPx(activity, width);
        int paramHeight = DensityUtils.dpToPx(activity, height);
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(paramWidth, paramHeight);
        // Clearing first makes the new banner the container's only child.
        container.removeAllViews();
        container.addView(bannerAdView, layoutParams);
    }

    @Override
    public void onError(int code, String msg) {
        listener.onError(code, msg);
    }

    @Override
    public void onLoadSuccessed() {
        // Here the handle is a banner item built from this callback, not the banner wrapper that
        // onAdLoaded uses.
        listener.onBannerReady(new BannerAdItem(this));
    }

    @Override
    public void onLoadFailed(String s) {
        // Failures from the third-party banner carry a fixed code together with its message.
        listener.onError(-70005, s);
    }

    @Override
    public void onLogImpression() {
        listener.onAdShow();
    }

    @Override
    public void onClick() {
        listener.onAdClick();
    }

    @Override
    public void onCloseBanner() {
        listener.onAdClose();
    }

    /**
     * Full-screen and leave-app events are not forwarded to the listener.
     */
    @Override
    public void showFullScreen() {

    }

    @Override
    public void closeFullScreen() {

    }

    @Override
    public void onLeaveApp() {

    }
}
