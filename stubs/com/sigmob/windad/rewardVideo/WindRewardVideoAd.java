// Stand-in for the Sigmob ad SDK (not served by any registry): a reward video; loads on the main looper, plays
// as a placeholder over the resumed activity, then reports the end, the reward and the close.
package com.sigmob.windad.rewardVideo;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;

import com.sigmob.windad.PlaceholderView;
import com.sigmob.windad.WindAdError;
import com.sigmob.windad.WindAds;

import java.util.HashMap;

public class WindRewardVideoAd {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final WindRewardAdRequest request;
    private WindRewardVideoAdListener listener;
    private boolean loaded;

    public WindRewardVideoAd(WindRewardAdRequest request) {
        this.request = request;
    }

    public void setWindRewardVideoAdListener(WindRewardVideoAdListener listener) {
        this.listener = listener;
    }

    /**
     * This stub fetches nothing: it checks the request on the main looper and reports success, and
     * show then plays a fixed-length placeholder that always grants the reward, whereas the real
     * SDK loads and plays an actual video ad.
     */
    public void loadAd() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                WindAdError error = WindAds.sharedAds().check(request);
                if (error != null) {
                    listener.onRewardAdLoadError(error, request.getPlacementId());
                    return;
                }
                loaded = true;
                listener.onRewardAdPreLoadSuccess(request.getPlacementId());
                listener.onRewardAdLoadSuccess(request.getPlacementId());
            }
        });
    }

    public void show(HashMap<String, String> options) {
        Activity activity = WindAds.sharedAds().getResumedActivity();
        if (!loaded || activity == null) {
            listener.onRewardAdPlayError(WindAdError.ERROR_SIGMOB_NOT_READY, request.getPlacementId());
            return;
        }
        loaded = false;
        final String placementId = request.getPlacementId();
        final PlaceholderView view = new PlaceholderView(activity, new Runnable() {
            @Override
            public void run() {
                listener.onRewardAdClicked(placementId);
            }
        }, null);
        activity.addContentView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        listener.onRewardAdPlayStart(placementId);
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                listener.onRewardAdPlayEnd(placementId);
                listener.onRewardAdRewarded(new WindRewardInfo(true), placementId);
                view.remove();
                listener.onRewardAdClosed(placementId);
            }
        }, PlaceholderView.PLAY_MILLIS);
    }
}
