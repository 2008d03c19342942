// Stand-in for the mob68 ad SDK (not served by any registry): a reward video that loads when created (on the
// main looper; an error without app id or placement id); shown as a placeholder over the activity, it reports
// the start, completion, the reward and the close; a click on it is reported.
package com.mob68.ad;

import android.app.Activity;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.mob68.ad.listener.IRewardVideoAdListener;

import java.util.HashMap;

public class RewardVideoAd {
    /** Length of the video. */
    public static final long PLAY_MILLIS = 5000;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Activity activity;
    private final IRewardVideoAdListener listener;
    private boolean ready;

    public RewardVideoAd(Activity activity, final String appId, final String placementId, String appKey, IRewardVideoAdListener listener) {
        this.activity = activity;
        this.listener = listener;
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (TextUtils.isEmpty(appId) || TextUtils.isEmpty(placementId)) {
                    RewardVideoAd.this.listener.onAdFailed("app id or placement id is empty");
                    return;
                }
                RewardVideoAd.this.listener.onAdPreSuccess();
                ready = true;
                RewardVideoAd.this.listener.onAdSuccess();
            }
        });
    }

    public void showAd() {
        if (!ready) {
            listener.onVideoPlayError("ad not ready");
            return;
        }
        ready = false;
        final TextView view = new TextView(activity);
        view.setText("广告");
        view.setGravity(Gravity.CENTER);
        view.setTextColor(Color.WHITE);
        view.setBackgroundColor(0xFFB03070);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onAdClick(System.currentTimeMillis());
            }
        });
        activity.addContentView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        listener.onVideoPlayStart();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                listener.onVideoPlayComplete();
                listener.onReward(new HashMap<String, Object>());
                ((ViewGroup) view.getParent()).removeView(view);
                listener.onVideoPlayClose(System.currentTimeMillis());
            }
        }, PLAY_MILLIS);
    }
}
