// Stand-in for the com.qq.e ad SDK (not served by any registry): a banner view; a load fills it with a placeholder.
package com.qq.e.ads.banner2;

import android.app.Activity;
import android.widget.FrameLayout;

import com.qq.e.comm.managers.GDTAdSdk;
import com.qq.e.comm.util.AdError;

import stubads.StubAdView;

/**
 * The refresh interval is only stored and never read, so unlike the real banner, a loaded banner
 * here never rotates to a new ad.
 */
public class UnifiedBannerView extends FrameLayout implements StubAdView.Events {

    private final String posId;
    private final UnifiedBannerADListener listener;
    int refreshSeconds;

    public UnifiedBannerView(Activity activity, String posId, UnifiedBannerADListener listener) {
        super(activity);
        this.posId = posId;
        this.listener = listener;
    }

    public void loadAD() {
        StubAdView.MAIN.post(new Runnable() {
            @Override
            public void run() {
                AdError error = AdError.checkPosId(posId);
                if (error != null) {
                    listener.onNoAD(error);
                    return;
                }
                StubAdView view = new StubAdView(getContext(), 0, 60, "横幅广告 " + posId, GDTAdSdk.STUB_COLOR);
                view.events = UnifiedBannerView.this;
                listener.onADReceive();
                removeAllViews();
                addView(view);
            }
        });
    }

    public void setRefresh(int seconds) {
        refreshSeconds = seconds;
    }

    public void destroy() {
        removeAllViews();
    }

    @Override
    public void shown(StubAdView v) {
        listener.onADExposure();
    }

    @Override
    public void clicked(StubAdView v) {
        listener.onADClicked();
    }

    @Override
    public void closed(StubAdView v) {
        removeAllViews();
        listener.onADClosed();
    }
}
