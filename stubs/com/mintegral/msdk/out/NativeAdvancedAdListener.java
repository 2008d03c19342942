// Stand-in for the Mintegral ad SDK (not served by any registry): native ad callbacks.
package com.mintegral.msdk.out;

public interface NativeAdvancedAdListener {
    void onLoadSuccessed();

    void onLoadFailed(String message);

    void onLogImpression();

    void onClick();

    void onClose();

    void showFullScreen();

    void closeFullScreen();

    void onLeaveApp();
}
