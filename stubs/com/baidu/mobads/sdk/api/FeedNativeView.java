// Stand-in for the com.baidu mobads SDK (not served by any registry): the SDK's view of a feed ad, a placeholder
// whose tap is the ad's click and whose close word is "not interested".
package com.baidu.mobads.sdk.api;

import android.content.Context;
import android.widget.RelativeLayout;

import stubads.StubAdView;

public class FeedNativeView extends RelativeLayout implements StubAdView.Events {

    private XAdNativeResponse response;

    public FeedNativeView(Context context) {
        super(context);
    }

    public void setAdData(XAdNativeResponse data) {
        response = data;
        removeAllViews();
        StubAdView view = new StubAdView(getContext(), 0, 0, data.getTitle(), BDAdConfig.STUB_COLOR);
        view.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        view.setMinimumHeight((int) (120 * getResources().getDisplayMetrics().density));
        view.events = this;
        addView(view);
    }

    public void changeViewLayoutParams(StyleParams params) {
        float density = getResources().getDisplayMetrics().density;
        setPadding((int) (params.iconLeftDp * density), 0, (int) (params.buttonRightDp * density), 0);
    }

    @Override
    public void shown(StubAdView v) {
    }

    @Override
    public void clicked(StubAdView v) {
        response.click();
    }

    @Override
    public void closed(StubAdView v) {
        response.dislike();
    }
}
