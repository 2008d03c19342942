// Stand-in for the Meishu ad SDK (not served by any registry): loads one interstitial shown over the activity.
package com.meishu.sdk.core.ad.interstitial;

import android.app.Activity;
import android.view.ViewGroup;

import com.meishu.sdk.core.loader.AdLoaderBase;
import com.meishu.sdk.core.loader.PlaceholderAd;

public class InterstitialAdLoader extends AdLoaderBase<InterstitialAd> {
    public InterstitialAdLoader(Activity activity, String posId, InterstitialAdListener listener) {
        super(activity, posId, listener);
    }

    @Override
    protected InterstitialAd createAds() {
        return newAd(PlaceholderAd.INTERSTITIAL, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }
}
