// Stand-in for the Mintegral ad SDK (not served by any registry): reward video callbacks.
package com.mintegral.msdk.out;

public interface RewardVideoListener {
    void onAdClose(boolean isCompleteView, String rewardName, float rewardAmount);

    void onAdShow();

    void onLoadSuccess(String placementId, String unitId);

    void onShowFail(String message);

    void onVideoAdClicked(String placementId, String unitId);

    void onVideoComplete(String placementId, String unitId);

    void onVideoLoadFail(String message);

    void onVideoLoadSuccess(String placementId, String unitId);

    void onEndcardShow(String placementId, String unitId);
}
