// Stand-in for the mob68 ad SDK (not served by any registry): reward video callbacks.
package com.mob68.ad.listener;

import java.util.HashMap;

public interface IRewardVideoAdListener {
    void onAdPreSuccess();

    void onAdSuccess();

    void onAdFailed(String message);

    void onAdClick(long clickTime);

    void onVideoPlayStart();

    void onVideoPlayComplete();

    void onVideoPlayError(String message);

    void onVideoPlayClose(long closeTime);

    void onLandingPageOpen();

    void onLandingPageClose();

    void onReward(HashMap hashMap);
}
