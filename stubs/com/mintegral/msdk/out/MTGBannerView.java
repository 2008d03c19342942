// Stand-in for the Mintegral ad SDK (not served by any registry): a banner view; loads on the main looper into a
// placeholder filling it, logs the impression once loaded and on screen; a click on it is reported, its close
// button (when allowed) closes it; release removes it.
package com.mintegral.msdk.out;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * Loads a placeholder banner that reports load, impression, click and close. Unlike the real
 * Mintegral banner, the refresh time set here is only stored and never read, so a shown banner
 * never refreshes on its own.
 */
public class MTGBannerView extends FrameLayout {
    private BannerSize size;
    private String unitId;
    private boolean allowShowCloseBtn;
    private int refreshTime;
    private BannerAdListener listener;
    private PlaceholderView ad;
    private boolean impressionLogged;

    public MTGBannerView(Context context) {
        super(context);
    }

    public void init(BannerSize size, String placementId, String unitId) {
        this.size = size;
        this.unitId = unitId;
    }

    public void setAllowShowCloseBtn(boolean allow) {
        allowShowCloseBtn = allow;
    }

    public void setBannerAdListener(BannerAdListener listener) {
        this.listener = listener;
    }

    public void setRefreshTime(int seconds) {
        refreshTime = seconds;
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
                ad = new PlaceholderView(getContext(), new Runnable() {
                    @Override
                    public void run() {
                        listener.onClick();
                    }
                }, !allowShowCloseBtn ? null : new Runnable() {
                    @Override
                    public void run() {
                        release();
                        listener.onCloseBanner();
                    }
                });
                addView(ad, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                impressionLogged = false;
                listener.onLoadSuccessed();
                logImpression();
            }
        });
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        logImpression();
    }

    private void logImpression() {
        if (ad != null && !impressionLogged && isAttachedToWindow()) {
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
