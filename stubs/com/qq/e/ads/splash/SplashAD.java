// Stand-in for the com.qq.e ad SDK (not served by any registry): a splash ad; fetched first, then shown in a
// container, where it counts down five seconds (a tick a second) or is skipped by its close word.
package com.qq.e.ads.splash;

import android.content.Context;
import android.os.SystemClock;
import android.view.ViewGroup;

import com.qq.e.comm.managers.GDTAdSdk;
import com.qq.e.comm.util.AdError;

import stubads.StubAdView;

public class SplashAD implements StubAdView.Events {

    private final Context context;
    private final String posId;
    private final SplashADListener listener;
    private StubAdView view;
    private long endTime;
    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            long left = endTime - SystemClock.uptimeMillis();
            if (left > 0) {
                listener.onADTick(left);
                StubAdView.MAIN.postDelayed(this, Math.min(1000, left));
            } else {
                dismiss();
            }
        }
    };

    public SplashAD(Context context, String posId, SplashADListener listener) {
        this(context, posId, listener, 0);
    }

    /**
     * fetchDelay is ignored in this stub; the SDK takes it as the longest wait for the ad to be
     * fetched.
     */
    public SplashAD(Context context, String posId, SplashADListener listener, int fetchDelay) {
        this.context = context;
        this.posId = posId;
        this.listener = listener;
    }

    public void fetchAdOnly() {
        StubAdView.MAIN.post(new Runnable() {
            @Override
            public void run() {
                AdError error = AdError.checkPosId(posId);
                if (error != null) {
                    listener.onNoAD(error);
                    return;
                }
                view = new StubAdView(context, 0, 0, "开屏广告 " + posId, GDTAdSdk.STUB_COLOR);
                view.events = SplashAD.this;
                listener.onADLoaded(System.currentTimeMillis() + 30 * 60 * 1000L);
            }
        });
    }

    /** Fetches the material ahead of a later splash; the placeholder needs none. */
    public void preLoad() {
    }

    public void showAd(ViewGroup container) {
        view.removeFromParent();
        container.addView(view);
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

    private void dismiss() {
        StubAdView.MAIN.removeCallbacks(tick);
        view.removeFromParent();
        listener.onADDismissed();
    }

    @Override
    public void shown(StubAdView v) {
        listener.onADPresent();
        listener.onADExposure();
        endTime = SystemClock.uptimeMillis() + StubAdView.VIDEO_MS;
        tick.run();
    }

    @Override
    public void clicked(StubAdView v) {
        listener.onADClicked();
    }

    @Override
    public void closed(StubAdView v) {
        dismiss();
    }
}
