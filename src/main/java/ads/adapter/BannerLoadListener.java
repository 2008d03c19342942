package ads.adapter;

import android.view.ViewGroup;

import com.meishu.sdk.core.ad.banner.BannerAdListener;
import com.meishu.sdk.core.ad.banner.BannerAdLoader;
import com.meishu.sdk.core.ad.banner.IBannerAd;
import com.meishu.sdk.core.loader.AdPlatformError;

import ads.util.StringDecoder;

public class BannerLoadListener implements BannerAdListener {

    public final AdHandler.BannerListener listener;

    public final BannerAdLoader[] loaders;

    public final ViewGroup group;

    public BannerLoadListener(SdkAdapter adapter, AdHandler.BannerListener listener, BannerAdLoader[] loaders, ViewGroup group) {
        this.listener = listener;
        this.loaders = loaders;
        this.group = group;
    }

    public void handleLoadedAd(IBannerAd ad) {
        listener.onAdLoad(new BannerResult(this));
    }

    public void handleReadyAd(IBannerAd ad) {
        if (ad == null) {
            listener.onError(-80001, StringDecoder.decode(""));
            return;
        }
        ad.setInteractionListener(new BannerClickListener(this));
        ad.showAd(group);
    }

    @Override
    public void onAdLoaded(IBannerAd bannerAd) {
        handleLoadedAd(bannerAd);
    }

    @Override
    public void onAdReady(IBannerAd bannerAd) {
        handleReadyAd(bannerAd);
    }

    @Override
    public void onAdExposure() {
        listener.onAdShow();
    }

    @Override
    public void onAdError() {

    }

    @Override
    public void onAdPlatformError(AdPlatformError error) {
        listener.onError(error.getCode(), error.getMessage());
    }

    @Override
    public void onAdRenderFail(String s, int code) {
        listener.onError(code, s);
    }

    @Override
    public void onAdClosed() {
        listener.onAdClose();
    }
}
