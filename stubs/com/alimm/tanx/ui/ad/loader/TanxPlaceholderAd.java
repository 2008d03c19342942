// Stand-in for the Tanx ad SDK (not served by any registry): a splash or feed ad whose view is a plain
// placeholder. It reports its show once on screen and a click on it; a splash finishes when its countdown ends,
// a feed ad closes with its close button.
package com.alimm.tanx.ui.ad.loader;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.alimm.tanx.core.ad.bean.BidInfo;
import com.alimm.tanx.core.ad.bean.TanxBiddingInfo;
import com.alimm.tanx.ui.ad.express.ITanxFeedExpressAd;
import com.alimm.tanx.ui.splash.ITanxSplashExpressAd;

public class TanxPlaceholderAd implements ITanxSplashExpressAd, ITanxFeedExpressAd {
    /** Length of a splash countdown. */
    public static final long PLAY_MILLIS = 5000;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final boolean splash;
    private final FrameLayout view;
    private final BidInfo bidInfo = new BidInfo();
    private TanxBiddingInfo biddingResult;
    private OnSplashAdListener splashListener;
    private OnFeedAdListener feedListener;
    private boolean shown;

    TanxPlaceholderAd(Context context, boolean splash) {
        this.splash = splash;
        view = new FrameLayout(context);
        float density = context.getResources().getDisplayMetrics().density;
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                splash ? ViewGroup.LayoutParams.MATCH_PARENT : Math.round(180 * density)));
        TextView label = new TextView(context);
        label.setText("广告");
        label.setGravity(Gravity.CENTER);
        label.setTextColor(Color.WHITE);
        label.setBackgroundColor(0xFFD08A20);
        view.addView(label, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (splashListener != null) {
                    splashListener.onAdClicked();
                }
                if (feedListener != null) {
                    feedListener.onClick(TanxPlaceholderAd.this);
                }
            }
        });
        if (!splash) {
            TextView close = new TextView(context);
            close.setText("关闭");
            close.setTextColor(Color.BLACK);
            close.setBackgroundColor(Color.WHITE);
            close.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (feedListener != null) {
                        feedListener.onAdClose(TanxPlaceholderAd.this);
                    }
                }
            });
            view.addView(close, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
        }
        view.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                onShown();
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
            }
        });
    }

    private void onShown() {
        if (shown) {
            return;
        }
        shown = true;
        if (feedListener != null) {
            feedListener.onAdShow(this);
        }
        if (splash && splashListener != null) {
            splashListener.onAdShow();
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    splashListener.onAdFinish();
                }
            }, PLAY_MILLIS);
        }
    }

    @Override
    public View getAdView() {
        return view;
    }

    @Override
    public BidInfo getBidInfo() {
        return bidInfo;
    }

    @Override
    public void setBiddingResult(TanxBiddingInfo info) {
        biddingResult = info;
    }

    @Override
    public TanxBiddingInfo getBiddingResult() {
        return biddingResult;
    }

    @Override
    public void setOnSplashAdListener(OnSplashAdListener listener) {
        splashListener = listener;
    }

    @Override
    public void setOnFeedAdListener(OnFeedAdListener listener) {
        feedListener = listener;
    }
}
