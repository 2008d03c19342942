// Stand-in for the Meishu ad SDK (not served by any registry): video playback of a reward ad.
package com.meishu.sdk.core.ad.reward;

public interface RewardAdMediaListener {
    void onVideoCompleted();
}
