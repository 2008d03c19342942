// Stand-in for the Meishu ad SDK (not served by any registry): loads on the main looper; an empty pos id
// answers with a platform error, else the loader's ads (plain placeholders).
package com.meishu.sdk.core.loader;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

public abstract class AdLoaderBase<T> {
    public static final int ERROR_NO_POS_ID = 40001;

    protected final Activity activity;
    protected final String posId;
    protected final IAdLoadListener<T> listener;
    protected final List<PlaceholderAd> ads = new ArrayList<>();

    protected AdLoaderBase(Activity activity, String posId, IAdLoadListener<T> listener) {
        this.activity = activity;
        this.posId = posId;
        this.listener = listener;
    }

    protected abstract T createAds();

    public void loadAd() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (TextUtils.isEmpty(posId)) {
                    listener.onAdPlatformError(new AdPlatformError(ERROR_NO_POS_ID, "pos id is empty"));
                    listener.onAdError();
                    return;
                }
                T result = createAds();
                listener.onAdLoaded(result);
                onLoaded();
                listener.onAdReady(result);
            }
        });
    }

    protected void onLoaded() {
    }

    protected PlaceholderAd newAd(int kind, int width, int height) {
        PlaceholderAd ad = new PlaceholderAd(activity, kind, listener, width, height);
        ads.add(ad);
        return ad;
    }

    public void destroy() {
        for (PlaceholderAd ad : ads) {
            ad.destroy();
        }
    }
}
