// Stand-in for the Oneway ad SDK (not served by any registry): a splash ad; loads on the main looper, shows a
// placeholder in the container and finishes when its countdown ends; destory removes it.
package mobi.oneway.export.Ad;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.ViewGroup;

import mobi.oneway.export.AdListener.OWSplashAdListener;
import mobi.oneway.export.enums.OnewaySdkError;

public class OWSplashAd {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Activity activity;
    private final String placementId;
    private final OWSplashAdListener listener;
    private PlaceholderView view;
    private boolean ready;

    public OWSplashAd(Activity activity, String placementId, OWSplashAdListener listener, int timeout) {
        this.activity = activity;
        this.placementId = placementId;
        this.listener = listener;
    }

    /**
     * This stub fetches nothing: it checks only the configuration and the placement id on the main
     * looper before reporting ready, and the splash it shows is a plain placeholder, whereas the
     * real SDK downloads an actual ad.
     */
    public void loadSplashAd() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (!OnewaySdk.isConfigured()) {
                    listener.onAdError(OnewaySdkError.NOT_INITIALIZED, "sdk not configured");
                } else if (TextUtils.isEmpty(placementId)) {
                    listener.onAdError(OnewaySdkError.INVALID_ARGUMENT, "placement id is empty");
                } else {
                    ready = true;
                    listener.onAdReady();
                }
            }
        });
    }

    public void showSplashAd(ViewGroup container) {
        if (!ready) {
            listener.onAdError(OnewaySdkError.SHOW_ERROR, "ad not ready");
            return;
        }
        ready = false;
        view = new PlaceholderView(activity, new Runnable() {
            @Override
            public void run() {
                listener.onAdClick();
            }
        });
        container.removeAllViews();
        container.addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        listener.onAdShow();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                listener.onAdFinish();
            }
        }, PlaceholderView.PLAY_MILLIS);
    }

    public void destory() {
        handler.removeCallbacksAndMessages(null);
        if (view != null) {
            view.remove();
        }
    }
}
