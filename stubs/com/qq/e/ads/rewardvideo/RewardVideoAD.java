// Stand-in for the com.qq.e ad SDK (not served by any registry): a reward video; shown over the activity, its
// video ends after a few seconds with completion, the reward and the close; its close word skips it.
package com.qq.e.ads.rewardvideo;

import android.app.Activity;
import android.content.Context;

import com.qq.e.comm.managers.GDTAdSdk;
import com.qq.e.comm.util.AdError;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import stubads.StubAdView;

public class RewardVideoAD implements StubAdView.Events {

    private final Context context;
    private final String posId;
    private final RewardVideoADListener listener;
    private ServerSideVerificationOptions options;
    private StubAdView view;
    private final Runnable videoEnd = new Runnable() {
        @Override
        public void run() {
            listener.onVideoComplete();
            Map<String, Object> reward = new HashMap<>();
            reward.put("transId", UUID.randomUUID().toString());
            if (options != null) {
                reward.put("customData", options.customData);
                reward.put("userId", options.userId);
            }
            listener.onReward(reward);
            view.removeFromParent();
            listener.onADClose();
        }
    };

    public RewardVideoAD(Context context, String posId, RewardVideoADListener listener) {
        this.context = context;
        this.posId = posId;
        this.listener = listener;
    }

    public void setServerSideVerificationOptions(ServerSideVerificationOptions options) {
        this.options = options;
    }

    public void loadAD() {
        StubAdView.MAIN.post(new Runnable() {
            @Override
            public void run() {
                AdError error = AdError.checkPosId(posId);
                if (error != null) {
                    listener.onError(error);
                    return;
                }
                view = new StubAdView(context, 0, 0, "激励视频 " + posId, GDTAdSdk.STUB_COLOR);
                view.events = RewardVideoAD.this;
                listener.onADLoad();
                listener.onVideoCached();
            }
        });
    }

    public void showAD() {
        view.showOver((Activity) context);
    }

    /**
     * Always -1 in this stub, whatever was loaded; the SDK gives the loaded ad's eCPM price for
     * bidding.
     */
    public int getECPM() {
        return -1;
    }

    /**
     * Empty in this stub, as is sendLossNotification; the SDK reports the bidding result.
     */
    public void sendWinNotification(int price) {
    }

    public void sendLossNotification(int price, int reason, String adnId) {
    }

    @Override
    public void shown(StubAdView v) {
        listener.onADShow();
        listener.onADExpose();
        StubAdView.MAIN.postDelayed(videoEnd, StubAdView.VIDEO_MS);
    }

    @Override
    public void clicked(StubAdView v) {
        listener.onADClick();
    }

    @Override
    public void closed(StubAdView v) {
        StubAdView.MAIN.removeCallbacks(videoEnd);
        v.removeFromParent();
        listener.onADClose();
    }
}
