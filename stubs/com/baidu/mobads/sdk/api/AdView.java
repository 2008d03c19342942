// Stand-in for the com.baidu mobads SDK (not served by any registry): a banner view; it loads once made and
// fills itself with a placeholder.
package com.baidu.mobads.sdk.api;

import android.content.Context;
import android.text.TextUtils;
import android.widget.RelativeLayout;

import org.json.JSONObject;

import stubads.StubAdView;

public class AdView extends RelativeLayout implements StubAdView.Events {

    private final String adPlaceId;
    private AdViewListener listener;
    private final Runnable load = new Runnable() {
        @Override
        public void run() {
            if (listener == null) {
                return;
            }
            if (TextUtils.isEmpty(adPlaceId)) {
                listener.onAdFailed(BDAdConfig.ERROR_AD_PLACE_MSG);
                return;
            }
            StubAdView view = new StubAdView(getContext(), 0, 60, "横幅广告 " + adPlaceId, BDAdConfig.STUB_COLOR);
            view.events = AdView.this;
            listener.onAdReady(AdView.this);
            addView(view);
        }
    };

    public AdView(Context context, String adPlaceId) {
        super(context);
        this.adPlaceId = adPlaceId;
        StubAdView.MAIN.post(load);
    }

    public void setListener(AdViewListener listener) {
        this.listener = listener;
    }

    public void destroy() {
        StubAdView.MAIN.removeCallbacks(load);
        removeAllViews();
    }

    @Override
    public void shown(StubAdView v) {
        listener.onAdShow(new JSONObject());
    }

    @Override
    public void clicked(StubAdView v) {
        listener.onAdClick(new JSONObject());
    }

    @Override
    public void closed(StubAdView v) {
        removeAllViews();
        listener.onAdClose(new JSONObject());
    }
}
