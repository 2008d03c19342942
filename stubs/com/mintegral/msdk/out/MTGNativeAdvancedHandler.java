// Stand-in for the Mintegral ad SDK (not served by any registry): a native ad of the set size; loads on the main
// looper into its view group, logs the impression once that is on screen; a click on it is reported, its close
// button (when on) closes it; release removes it.
package com.mintegral.msdk.out;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * Loads a placeholder native ad into its own frame and reports load, impression, click and close.
 * The play-mute state is only stored and never read, so unlike the real handler it changes nothing
 * here.
 */
public class MTGNativeAdvancedHandler {
    private final String unitId;
    private final FrameLayout adViewGroup;
    private int width = ViewGroup.LayoutParams.MATCH_PARENT;
    private int height = ViewGroup.LayoutParams.WRAP_CONTENT;
    private MTGMultiStateEnum closeButtonState = MTGMultiStateEnum.negative;
    private int playMuteState;
    private NativeAdvancedAdListener listener;
    private PlaceholderView ad;
    private boolean impressionLogged;

    public MTGNativeAdvancedHandler(Activity activity, String placementId, String unitId) {
        this.unitId = unitId;
        adViewGroup = new FrameLayout(activity);
        adViewGroup.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                logImpression();
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
            }
        });
    }

    public void setNativeViewSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public void setCloseButtonState(MTGMultiStateEnum state) {
        closeButtonState = state;
    }

    public void setPlayMuteState(int state) {
        playMuteState = state;
    }

    public void setAdListener(NativeAdvancedAdListener listener) {
        this.listener = listener;
    }

    public void load() {
        PlaceholderView.load(unitId, new PlaceholderView.Callback() {
            @Override
            public void onResult(String error) {
                if (error != null) {
                    listener.onLoadFailed(error);
                    return;
                }
                release();
                ad = new PlaceholderView(adViewGroup.getContext(), new Runnable() {
                    @Override
                    public void run() {
                        listener.onClick();
                    }
                }, closeButtonState != MTGMultiStateEnum.positive ? null : new Runnable() {
                    @Override
                    public void run() {
                        release();
                        listener.onClose();
                    }
                });
                adViewGroup.setLayoutParams(new ViewGroup.LayoutParams(width, height));
                adViewGroup.addView(ad, new FrameLayout.LayoutParams(width, height));
                impressionLogged = false;
                listener.onLoadSuccessed();
            }
        });
    }

    public ViewGroup getAdViewGroup() {
        return adViewGroup;
    }

    private void logImpression() {
        if (ad != null && !impressionLogged) {
            impressionLogged = true;
            listener.onLogImpression();
        }
    }

    public void release() {
        if (ad != null) {
            ad.remove();
            ad = null;
        }
    }
}
