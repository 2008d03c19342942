// Stand-in for the iBookStar novel SDK (not served by any registry): a reward ad; shown once as a placeholder
// over the activity, it reports the show, completion, the reward and the close; a click on it is reported.
package com.iBookStar;

import android.app.Activity;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

public class YmRewardAd {
    /** Length of the video. */
    public static final long PLAY_MILLIS = 5000;

    private RewardAdInteractionListener listener;
    private boolean enable = true;

    public boolean isAdEnable() {
        return enable;
    }

    public void setRewardAdInteractionListener(RewardAdInteractionListener listener) {
        this.listener = listener;
    }

    public void showRewardAd(Activity activity) {
        if (!enable) {
            listener.onAdError();
            return;
        }
        enable = false;
        final TextView view = new TextView(activity);
        view.setText("广告");
        view.setGravity(Gravity.CENTER);
        view.setTextColor(Color.WHITE);
        view.setBackgroundColor(0xFF2090A0);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onAdClick();
            }
        });
        activity.addContentView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        listener.onAdShow();
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                listener.onAdComplete();
                listener.onRewardVerify();
                ((ViewGroup) view.getParent()).removeView(view);
                listener.onAdClose();
            }
        }, PLAY_MILLIS);
    }

    public interface RewardAdInteractionListener {
        void onAdShow();

        void onAdError();

        void onAdComplete();

        void onAdSkipped();

        void onAdClick();

        void onAdClose();

        void onRewardVerify();
    }
}
