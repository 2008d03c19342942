// Stand-in for the Sigmob ad SDK (not served by any registry): a splash ad; loads on the main looper, shows a
// placeholder in the container and closes when its countdown ends (the view stays when auto-hide is disabled).
package com.sigmob.windad.Splash;

import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;

import com.sigmob.windad.PlaceholderView;
import com.sigmob.windad.WindAdError;
import com.sigmob.windad.WindAds;

public class WindSplashAD {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final WindSplashAdRequest request;
    private final WindSplashADListener listener;
    private boolean loaded;

    public WindSplashAD(WindSplashAdRequest request, WindSplashADListener listener) {
        this.request = request;
        this.listener = listener;
    }

    public void loadAd() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                WindAdError error = WindAds.sharedAds().check(request);
                if (error != null) {
                    listener.onSplashAdLoadFail(error, request.getPlacementId());
                    return;
                }
                loaded = true;
                listener.onSplashAdLoadSuccess(request.getPlacementId());
            }
        });
    }

    public void show(ViewGroup container) {
        if (!loaded || container == null) {
            listener.onSplashAdShowError(WindAdError.ERROR_SIGMOB_NOT_READY, request.getPlacementId());
            return;
        }
        loaded = false;
        // The close runnable is null, so this splash has no skip button and never calls
        // onSplashAdSkip; the SDK's splash can be skipped.
        final PlaceholderView view = new PlaceholderView(container.getContext(), new Runnable() {
            @Override
            public void run() {
                listener.onSplashAdClick(request.getPlacementId());
            }
        }, null);
        container.removeAllViews();
        container.addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        listener.onSplashAdShow(request.getPlacementId());
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (!request.isDisableAutoHideAd()) {
                    view.remove();
                }
                listener.onSplashAdClose(request.getPlacementId());
            }
        }, PlaceholderView.PLAY_MILLIS);
    }
}
