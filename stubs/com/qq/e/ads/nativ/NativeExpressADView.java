// Stand-in for the com.qq.e ad SDK (not served by any registry): one express ad's view.
package com.qq.e.ads.nativ;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.qq.e.comm.managers.GDTAdSdk;

import stubads.StubAdView;

public class NativeExpressADView extends FrameLayout implements StubAdView.Events {

    private final NativeExpressAD.NativeExpressADListener listener;

    NativeExpressADView(Context context, ADSize size, String posId, NativeExpressAD.NativeExpressADListener listener) {
        super(context);
        this.listener = listener;
        StubAdView view = new StubAdView(context, Math.max(size.width, 0), Math.max(size.height, 0), "信息流广告 " + posId, GDTAdSdk.STUB_COLOR);
        view.events = this;
        addView(view);
    }

    /**
     * Always reports success in this stub; the SDK renders the ad and can answer onRenderFail
     * instead.
     */
    public void render() {
        StubAdView.MAIN.post(new Runnable() {
            @Override
            public void run() {
                listener.onRenderSuccess(NativeExpressADView.this);
            }
        });
    }

    public void destroy() {
        removeAllViews();
        if (getParent() != null) {
            ((ViewGroup) getParent()).removeView(this);
        }
    }

    @Override
    public void shown(StubAdView v) {
        listener.onADExposure(this);
    }

    @Override
    public void clicked(StubAdView v) {
        listener.onADClicked(this);
    }

    @Override
    public void closed(StubAdView v) {
        listener.onADClosed(this);
    }
}
