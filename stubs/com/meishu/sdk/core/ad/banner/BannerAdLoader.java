// Stand-in for the Meishu ad SDK (not served by any registry): loads one banner as wide as its container.
package com.meishu.sdk.core.ad.banner;

import android.app.Activity;
import android.view.ViewGroup;

import com.meishu.sdk.core.loader.AdLoaderBase;
import com.meishu.sdk.core.loader.PlaceholderAd;

public class BannerAdLoader extends AdLoaderBase<IBannerAd> {
    public BannerAdLoader(Activity activity, String posId, BannerAdListener listener) {
        super(activity, posId, listener);
    }

    @Override
    protected IBannerAd createAds() {
        int height = Math.round(activity.getResources().getDisplayMetrics().density * 60);
        return newAd(PlaceholderAd.BANNER, ViewGroup.LayoutParams.MATCH_PARENT, height);
    }
}
