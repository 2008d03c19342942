// Stand-in for the Mintegral ad SDK (not served by any registry): splash show callbacks.
package com.mintegral.msdk.out;

public interface MTGSplashShowListener {
    void onAdClicked();

    void onDismiss(int type);

    void onShowFailed(String message);

    void onAdTick(long millisUntilFinished);

    void onShowSuccessed();
}
