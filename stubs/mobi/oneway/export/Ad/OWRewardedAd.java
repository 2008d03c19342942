// Stand-in for the Oneway ad SDK (not served by any registry): a reward video; loads on the main looper, plays
// as a placeholder over the activity, then reports it finished (completed) and closed; destory removes it.
package mobi.oneway.export.Ad;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.ViewGroup;

import mobi.oneway.export.AdListener.OWRewardedAdListener;
import mobi.oneway.export.enums.OnewayAdCloseType;
import mobi.oneway.export.enums.OnewaySdkError;

public class OWRewardedAd {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final String placementId;
    private final OWRewardedAdListener listener;
    private PlaceholderView view;
    private boolean ready;

    public OWRewardedAd(Activity activity, String placementId, OWRewardedAdListener listener) {
        this.placementId = placementId;
        this.listener = listener;
    }

    /**
     * This stub fetches nothing: it checks only the configuration and the placement id on the main
     * looper before reporting ready, and show plays a fixed-length placeholder that always ends as
     * COMPLETED, whereas the real SDK loads and plays an actual video.
     */
    public void loadAd() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (!OnewaySdk.isConfigured()) {
                    listener.onSdkError(OnewaySdkError.NOT_INITIALIZED, "sdk not configured");
                } else if (TextUtils.isEmpty(placementId)) {
                    listener.onSdkError(OnewaySdkError.INVALID_ARGUMENT, "placement id is empty");
                } else {
                    ready = true;
                    listener.onAdReady();
                }
            }
        });
    }

    public void show(Activity activity) {
        if (!ready) {
            listener.onSdkError(OnewaySdkError.SHOW_ERROR, "ad not ready");
            return;
        }
        ready = false;
        view = new PlaceholderView(activity, new Runnable() {
            @Override
            public void run() {
                listener.onAdClick(placementId);
            }
        });
        activity.addContentView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        listener.onAdShow(placementId);
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                listener.onAdFinish(placementId, OnewayAdCloseType.COMPLETED, "");
                view.remove();
                listener.onAdClose(placementId, OnewayAdCloseType.COMPLETED);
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
