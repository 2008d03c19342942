// Stand-in for the Mintegral ad SDK (not served by any registry): a splash ad; preLoad loads on the main looper,
// loadAndShow shows the loaded ad (or loads it first) as a placeholder in the container, dismissed when its
// countdown ends; a click on it is reported.
package com.mintegral.msdk.out;

import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;

/**
 * The load timeout is only stored and never read, so unlike the real SDK a load here never fails
 * by timing out. onAdTick is never called, so no countdown ticks reach the show listener.
 */
public class MTGSplashHandler {
    public static final int TYPE_PRELOAD = 1;
    public static final int TYPE_LOAD_AND_SHOW = 2;
    public static final int DISMISS_TYPE_COUNTDOWN = 2;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final String unitId;
    private long loadTimeOut;
    private MTGSplashLoadListener loadListener;
    private MTGSplashShowListener showListener;
    private boolean ready;

    public MTGSplashHandler(String placementId, String unitId) {
        this.unitId = unitId;
    }

    public void setLoadTimeOut(long seconds) {
        loadTimeOut = seconds;
    }

    public void setSplashLoadListener(MTGSplashLoadListener listener) {
        loadListener = listener;
    }

    public void setSplashShowListener(MTGSplashShowListener listener) {
        showListener = listener;
    }

    public void preLoad() {
        load(TYPE_PRELOAD, null);
    }

    public void loadAndShow(ViewGroup container) {
        if (ready) {
            show(container);
        } else {
            load(TYPE_LOAD_AND_SHOW, container);
        }
    }

    private void load(final int reqType, final ViewGroup container) {
        PlaceholderView.load(unitId, new PlaceholderView.Callback() {
            @Override
            public void onResult(String error) {
                if (error != null) {
                    loadListener.onLoadFailed(error, reqType);
                    return;
                }
                ready = true;
                loadListener.onLoadSuccessed(reqType);
                if (container != null) {
                    show(container);
                }
            }
        });
    }

    private void show(ViewGroup container) {
        ready = false;
        final PlaceholderView view = new PlaceholderView(container.getContext(), new Runnable() {
            @Override
            public void run() {
                showListener.onAdClicked();
            }
        }, null);
        container.removeAllViews();
        container.addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        showListener.onShowSuccessed();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                view.remove();
                showListener.onDismiss(DISMISS_TYPE_COUNTDOWN);
            }
        }, PlaceholderView.PLAY_MILLIS);
    }
}
