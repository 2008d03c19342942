// Stand-in for the Meishu ad SDK (not served by any registry): splash callbacks.
package com.meishu.sdk.core.ad.splash;

import com.meishu.sdk.core.loader.IAdLoadListener;

public interface SplashAdListener extends IAdLoadListener<ISplashAd> {
    void onAdTick(long millisUntilFinished);

    void onAdSkip(ISplashAd ad);

    void onAdTimeOver(ISplashAd ad);

    void onAdPresent(ISplashAd ad);
}
