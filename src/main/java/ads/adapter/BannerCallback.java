package ads.adapter;

import android.app.Activity;
import android.view.ViewGroup;

import app.adapter.AdNetwork.BannerListener;
import app.loader.AdLoadCallback;
import app.ads.util.DensityUtils;
import app.util.StringDecoder;

import app.view.BannerAdView;

import app.model.AdEntity;

public class BannerCallback implements AdLoadCallback {

    public final BannerListener listener;
    public final Activity activity;
    public final ViewGroup container;
    public final float width;
    public final float height;

    public BannerCallback(SdkAdProvider sdkAdProvider, BannerListener listener, Activity context, ViewGroup container, float width, float height) {
        this.listener = listener;
        this.activity = context;
        this.container = container;
        this.width = width;
        this.height = height;
    }

    @Override
    public void onAdLoaded(AdEntity entity) {
        if (entity == null) {
            listener.onError(-60000, StringDecoder.decode(""));
            return;
        }
        listener.onBannerLoaded(new BannerAdWrapper(this));

        BannerAdView bannerAdView = new BannerAdView(activity);
        bannerAdView.setBannerAdListener(listener);
        bannerAdView.setAdEntity(entity);
        bannerAdView.setSize(width, height);
        bannerAdView.loadAd();

        int paramWidth = DensityUtils.dpToPx(activity, width);
        int paramHeight = DensityUtils.dpToPx(activity, height);
        ViewGroup.LayoutParams parent = new ViewGroup.LayoutParams(paramWidth, paramHeight);
        container.removeAllViews();
        container.addView(bannerAdView, parent);
    }

    @Override
    public void onError(int code, String msg) {
        listener.onError(code, msg);
    }

}
