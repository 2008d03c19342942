// Stand-in for the Meishu ad SDK (not served by any registry): loads one splash ad that fills its container.
package com.meishu.sdk.core.ad.splash;

import android.app.Activity;
import android.view.ViewGroup;

import com.meishu.sdk.core.loader.AdLoaderBase;
import com.meishu.sdk.core.loader.PlaceholderAd;

public class SplashAdLoader extends AdLoaderBase<ISplashAd> {
    public SplashAdLoader(Activity activity, ViewGroup container, String posId, SplashAdListener listener, int timeout) {
        super(activity, posId, listener);
    }

    @Override
    protected ISplashAd createAds() {
        return newAd(PlaceholderAd.SPLASH, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }
}
