package ads.adapter;

import android.app.Activity;
import android.view.ViewGroup;

import com.mintegral.msdk.out.BannerAdListener;
import com.mintegral.msdk.out.MTGBannerView;

public class BannerCallback implements BannerAdListener {

    public final AdHandler.BannerAdListener2 listener;
    public final MTGBannerView bannerView;
    public final Activity activity;
    public final ViewGroup adContainer;

    public BannerCallback(UpdateHandler UpdateHandler, AdHandler.BannerAdListener2 listener, MTGBannerView bannerView, Activity activity, ViewGroup adContainer) {
        this.listener = listener;
        this.bannerView = bannerView;
        this.activity = activity;
        this.adContainer = adContainer;
    }

    @Override
    public void onLoadSuccessed() {
        listener.onBannerReady(new BannerAdItem(this));
    }

    @Override
    public void onLoadFailed(String s) {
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
