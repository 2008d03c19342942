// Stand-in for the Meishu ad SDK (not served by any registry): reward video callbacks.
package com.meishu.sdk.core.ad.reward;

import com.meishu.sdk.core.loader.IAdLoadListener;

import java.util.Map;

public interface RewardVideoAdListener extends IAdLoadListener<RewardVideoAd> {
    void onReward(Map<String, Object> map);

    void onVideoCached();
}
