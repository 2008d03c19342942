// Stand-in for the com.baidu mobads SDK (not served by any registry): loads feed ads.
package com.baidu.mobads.sdk.api;

import android.content.Context;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

import stubads.StubAdView;

public class BaiduNativeManager {

    public interface FeedAdListener {
        void onNativeLoad(List<NativeResponse> ads);

        void onNativeFail(int code, String message);

        void onNoAd(int code, String message);

        void onVideoDownloadSuccess();

        void onVideoDownloadFailed();

        void onLpClosed();
    }

    private final String adPlaceId;

    public BaiduNativeManager(Context context, String adPlaceId) {
        this.adPlaceId = adPlaceId;
    }

    /**
     * Answers with one local placeholder ad, ignoring the parameters, where the real SDK fetches
     * ads over the network.
     */
    public void loadFeedAd(RequestParameters parameters, final FeedAdListener listener) {
        StubAdView.MAIN.post(new Runnable() {
            @Override
            public void run() {
                if (TextUtils.isEmpty(adPlaceId)) {
                    listener.onNoAd(BDAdConfig.ERROR_AD_PLACE, BDAdConfig.ERROR_AD_PLACE_MSG);
                    return;
                }
                List<NativeResponse> ads = new ArrayList<>();
                ads.add(new XAdNativeResponse(adPlaceId));
                listener.onNativeLoad(ads);
            }
        });
    }
}
