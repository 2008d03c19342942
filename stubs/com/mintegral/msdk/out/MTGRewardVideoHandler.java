// Stand-in for the Mintegral ad SDK (not served by any registry): a reward video; loads on the main looper, plays
// as a placeholder over the activity, then reports completion and the close with the reward earned.
package com.mintegral.msdk.out;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;

/**
 * Shows a placeholder for a fixed time and then always reports a complete view, the given reward
 * id and a reward amount of 1. The real handler instead reports what was actually watched and the
 * configured reward.
 */
public class MTGRewardVideoHandler {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Activity activity;
    private final String placementId;
    private final String unitId;
    private RewardVideoListener listener;
    private boolean ready;

    public MTGRewardVideoHandler(Activity activity, String placementId, String unitId) {
        this.activity = activity;
        this.placementId = placementId;
        this.unitId = unitId;
    }

    public void setRewardVideoListener(RewardVideoListener listener) {
        this.listener = listener;
    }

    public void load() {
        PlaceholderView.load(unitId, new PlaceholderView.Callback() {
            @Override
            public void onResult(String error) {
                if (error != null) {
                    listener.onVideoLoadFail(error);
                    return;
                }
                ready = true;
                listener.onLoadSuccess(placementId, unitId);
                listener.onVideoLoadSuccess(placementId, unitId);
            }
        });
    }

    public void show(final String rewardId) {
        if (!ready) {
            listener.onShowFail("video not ready");
            return;
        }
        ready = false;
        final PlaceholderView view = new PlaceholderView(activity, new Runnable() {
            @Override
            public void run() {
                listener.onVideoAdClicked(placementId, unitId);
            }
        }, null);
        activity.addContentView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        listener.onAdShow();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                listener.onVideoComplete(placementId, unitId);
                listener.onEndcardShow(placementId, unitId);
                view.remove();
                listener.onAdClose(true, rewardId, 1);
            }
        }, PlaceholderView.PLAY_MILLIS);
    }
}
