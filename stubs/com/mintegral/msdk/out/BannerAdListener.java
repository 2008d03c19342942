// Stand-in for the Mintegral ad SDK (not served by any registry): banner callbacks.
package com.mintegral.msdk.out;

public interface BannerAdListener {
    void onLoadSuccessed();

    void onLoadFailed(String message);

    void onLogImpression();

    void onClick();

    void onCloseBanner();

    void showFullScreen();

    void closeFullScreen();

    void onLeaveApp();
}
