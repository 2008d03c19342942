// Stand-in for the Meishu ad SDK (not served by any registry): a loaded ad of any format, shown as a plain
// placeholder view. Showing adds the view and reports the exposure; reward and full-screen videos then report
// completion (and the reward) and close, a splash closes when its countdown ends, banners, interstitials and
// pre-rendered ads close with their close button; a click on the view reports a click; destroy removes it.
package com.meishu.sdk.core.loader;

import android.app.Activity;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.meishu.sdk.core.ad.banner.IBannerAd;
import com.meishu.sdk.core.ad.fullscreenvideo.IFullScreenVideoAd;
import com.meishu.sdk.core.ad.interstitial.InterstitialAd;
import com.meishu.sdk.core.ad.recycler.RecyclerAdData;
import com.meishu.sdk.core.ad.recycler.RecyclerAdMediaListener;
import com.meishu.sdk.core.ad.recycler.RecylcerAdInteractionListener;
import com.meishu.sdk.core.ad.reward.RewardAdMediaListener;
import com.meishu.sdk.core.ad.reward.RewardVideoAd;
import com.meishu.sdk.core.ad.reward.RewardVideoAdListener;
import com.meishu.sdk.core.ad.splash.ISplashAd;

import java.util.HashMap;
import java.util.List;

public class PlaceholderAd implements ISplashAd, RewardVideoAd, IBannerAd, InterstitialAd, IFullScreenVideoAd, RecyclerAdData {
    public static final int SPLASH = 0;
    public static final int REWARD = 1;
    public static final int BANNER = 2;
    public static final int INTERSTITIAL = 3;
    public static final int FULL_SCREEN = 4;
    public static final int RECYCLER = 5;
    /** Length of a video and of a splash countdown. */
    public static final long PLAY_MILLIS = 5000;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Activity activity;
    private final int kind;
    private final IAdLoadListener<?> listener;
    private final FrameLayout view;
    private final AdData data = new AdData();
    private InteractionListener interactionListener;
    private RewardAdMediaListener mediaListener;
    private RecylcerAdInteractionListener recyclerListener;
    private boolean closed;

    PlaceholderAd(Activity activity, int kind, IAdLoadListener<?> listener, int width, int height) {
        this.activity = activity;
        this.kind = kind;
        this.listener = listener;
        view = new FrameLayout(activity);
        view.setLayoutParams(new ViewGroup.LayoutParams(width, height));
        TextView label = new TextView(activity);
        label.setText("广告");
        label.setGravity(Gravity.CENTER);
        label.setTextColor(Color.WHITE);
        label.setBackgroundColor(0xFFE0604A);
        view.addView(label, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (recyclerListener != null) {
                    recyclerListener.onAdClicked();
                } else if (interactionListener != null) {
                    interactionListener.onAdClicked();
                }
            }
        });
        if (kind == BANNER || kind == INTERSTITIAL || kind == RECYCLER) {
            TextView close = new TextView(activity);
            close.setText("关闭");
            close.setTextColor(Color.BLACK);
            close.setBackgroundColor(Color.WHITE);
            close.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    close();
                }
            });
            view.addView(close, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
        }
    }

    @Override
    public AdData getData() {
        return data;
    }

    @Override
    public View getAdView() {
        return view;
    }

    @Override
    public void setInteractionListener(InteractionListener listener) {
        interactionListener = listener;
    }

    @Override
    public void setMediaListener(RewardAdMediaListener listener) {
        mediaListener = listener;
    }

    /** Splash and banner: shown in the container. */
    @Override
    public void showAd(ViewGroup container) {
        detach();
        container.removeAllViews();
        container.addView(view);
        shown();
    }

    /** Reward, full-screen and interstitial: shown over the activity. */
    @Override
    public void showAd() {
        detach();
        activity.addContentView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        shown();
    }

    @Override
    public void bindAdToView(Activity activity, ViewGroup container, List<View> clickViews, RecylcerAdInteractionListener listener) {
        recyclerListener = listener;
        if (view.getParent() != container) {
            detach();
            container.addView(view);
        }
        for (View clickView : clickViews) {
            clickView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    recyclerListener.onAdClicked();
                }
            });
        }
        shown();
    }

    /** A placeholder has no video: nothing to report. */
    @Override
    public void bindMediaView(ViewGroup container, RecyclerAdMediaListener listener) {
    }

    @Override
    public void destroy() {
        closed = true;
        handler.removeCallbacksAndMessages(null);
        detach();
    }

    private void shown() {
        closed = false;
        listener.onAdExposure();
        if (kind == REWARD || kind == FULL_SCREEN || kind == SPLASH) {
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (kind == REWARD) {
                        if (mediaListener != null) {
                            mediaListener.onVideoCompleted();
                        }
                        ((RewardVideoAdListener) listener).onReward(new HashMap<String, Object>());
                    }
                    close();
                }
            }, PLAY_MILLIS);
        }
    }

    private void close() {
        if (closed) {
            return;
        }
        closed = true;
        detach();
        listener.onAdClosed();
    }

    private void detach() {
        if (view.getParent() != null) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
    }
}
