// Stand-in for the Oneway ad SDK (not served by any registry): splash callbacks.
package mobi.oneway.export.AdListener;

import mobi.oneway.export.enums.OnewaySdkError;

public interface OWSplashAdListener {
    void onAdReady();

    void onAdShow();

    void onAdClick();

    void onAdError(OnewaySdkError error, String message);

    void onAdFinish();
}
