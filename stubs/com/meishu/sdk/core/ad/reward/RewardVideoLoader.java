// Stand-in for the Meishu ad SDK (not served by any registry): loads one reward video (cached once loaded).
package com.meishu.sdk.core.ad.reward;

import android.app.Activity;
import android.view.ViewGroup;

import com.meishu.sdk.core.loader.AdLoaderBase;
import com.meishu.sdk.core.loader.PlaceholderAd;

public class RewardVideoLoader extends AdLoaderBase<RewardVideoAd> {
    public RewardVideoLoader(Activity activity, String posId, RewardVideoAdListener listener) {
        super(activity, posId, listener);
    }

    @Override
    protected RewardVideoAd createAds() {
        return newAd(PlaceholderAd.REWARD, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    @Override
    protected void onLoaded() {
        ((RewardVideoAdListener) listener).onVideoCached();
    }
}
