// Stand-in for the Sigmob ad SDK (not served by any registry): an interstitial; loads on the main looper, shows
// a placeholder over the resumed activity that its close button closes; destroy removes it.
package com.sigmob.windad.interstitial;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;

import com.sigmob.windad.PlaceholderView;
import com.sigmob.windad.WindAdError;
import com.sigmob.windad.WindAds;

import java.util.HashMap;

public class WindInterstitialAd {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final WindInterstitialAdRequest request;
    private WindInterstitialAdListener listener;
    private PlaceholderView view;
    private boolean loaded;

    public WindInterstitialAd(WindInterstitialAdRequest request) {
        this.request = request;
    }

    public void setWindInterstitialAdListener(WindInterstitialAdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                // A load fails in this stub only for the two cases that check tests; the SDK also
                // fails when no ad fills the request.
                WindAdError error = WindAds.sharedAds().check(request);
                if (error != null) {
                    listener.onInterstitialAdLoadError(error, request.getPlacementId());
                    return;
                }
                loaded = true;
                listener.onInterstitialAdPreLoadSuccess(request.getPlacementId());
                listener.onInterstitialAdLoadSuccess(request.getPlacementId());
            }
        });
    }

    public void show(HashMap<String, String> options) {
        Activity activity = WindAds.sharedAds().getResumedActivity();
        if (!loaded || activity == null) {
            listener.onInterstitialAdPlayError(WindAdError.ERROR_SIGMOB_NOT_READY, request.getPlacementId());
            return;
        }
        loaded = false;
        final String placementId = request.getPlacementId();
        view = new PlaceholderView(activity, new Runnable() {
            @Override
            public void run() {
                listener.onInterstitialAdClicked(placementId);
            }
        }, new Runnable() {
            @Override
            public void run() {
                view.remove();
                listener.onInterstitialAdClosed(placementId);
            }
        });
        activity.addContentView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        listener.onInterstitialAdPlayStart(placementId);
    }

    public void destroy() {
        if (view != null) {
            view.remove();
        }
    }
}
