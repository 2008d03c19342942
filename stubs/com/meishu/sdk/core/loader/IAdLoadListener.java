// Stand-in for the Meishu ad SDK (not served by any registry): the callbacks that every loader's listener has.
package com.meishu.sdk.core.loader;

public interface IAdLoadListener<T> {
    void onAdLoaded(T ad);

    void onAdReady(T ad);

    void onAdExposure();

    void onAdError();

    void onAdPlatformError(AdPlatformError error);

    void onAdRenderFail(String message, int code);

    void onAdClosed();
}
