// Stand-in for the Tanx ad SDK (not served by any registry): a loaded splash ad.
package com.alimm.tanx.ui.splash;

import com.alimm.tanx.core.ad.ITanxAd;
import com.alimm.tanx.core.request.TanxError;

public interface ITanxSplashExpressAd extends ITanxAd {
    void setOnSplashAdListener(OnSplashAdListener listener);

    interface OnSplashAdListener {
        void onAdClosed();

        void onAdFinish();

        void onAdRender(ITanxSplashExpressAd ad);

        void onAdShake();

        void onAdShow();

        void onShowError(TanxError error);

        void onAdClicked();
    }
}
