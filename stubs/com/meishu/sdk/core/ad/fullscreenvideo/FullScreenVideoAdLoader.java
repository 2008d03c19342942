// Stand-in for the Meishu ad SDK (not served by any registry): loads one full-screen video.
package com.meishu.sdk.core.ad.fullscreenvideo;

import android.app.Activity;
import android.view.ViewGroup;

import com.meishu.sdk.core.loader.AdLoaderBase;
import com.meishu.sdk.core.loader.PlaceholderAd;

public class FullScreenVideoAdLoader extends AdLoaderBase<IFullScreenVideoAd> {
    public FullScreenVideoAdLoader(Activity activity, String posId, FullScreenVideoAdListener listener) {
        super(activity, posId, listener);
    }

    @Override
    protected IFullScreenVideoAd createAds() {
        return newAd(PlaceholderAd.FULL_SCREEN, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }
}
