// Stand-in for the com.qq.e ad SDK (not served by any registry): one self-rendered native video ad: its texts,
// exposure once its container is on screen, clicks on the bound views, and a video of a few seconds in a MediaView.
package com.qq.e.ads.nativ;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.nativ.widget.NativeAdContainer;
import com.qq.e.comm.managers.GDTAdSdk;

import java.util.List;

import stubads.StubAdView;

public class NativeUnifiedADData implements StubAdView.Events {

    /** Pattern type of a video ad. */
    public static final int PATTERN_VIDEO = 2;

    private final Context context;
    private final String posId;
    private NativeADEventListener eventListener;
    private NativeADMediaListener mediaListener;
    private StubAdView video;
    private boolean autoPlay;
    private boolean playing;
    private final Runnable exposure = new Runnable() {
        @Override
        public void run() {
            if (eventListener != null) {
                eventListener.onADExposed();
            }
        }
    };
    private final Runnable videoEnd = new Runnable() {
        @Override
        public void run() {
            playing = false;
            mediaListener.onVideoCompleted();
        }
    };

    NativeUnifiedADData(Context context, String posId) {
        this.context = context;
        this.posId = posId;
    }

    public String getTitle() {
        return "广告 " + posId;
    }

    /**
     * Empty in this stub, as are getIconUrl and getImgUrl; the SDK returns the loaded ad's
     * description and image links.
     */
    public String getDesc() {
        return "";
    }

    public String getIconUrl() {
        return "";
    }

    public String getImgUrl() {
        return "";
    }

    /**
     * Fixed to video in this stub, whatever was loaded; the SDK reports the loaded ad's own
     * pattern type.
     */
    public int getAdPatternType() {
        return PATTERN_VIDEO;
    }

    /**
     * Always false in this stub, with getAppStatus and getProgress fixed at 0; the SDK tells
     * whether the loaded ad is for an app.
     */
    public boolean isAppAd() {
        return false;
    }

    public int getAppStatus() {
        return 0;
    }

    public int getProgress() {
        return 0;
    }

    public int getVideoDuration() {
        return (int) StubAdView.VIDEO_MS;
    }

    public void setNativeAdEventListener(NativeADEventListener listener) {
        eventListener = listener;
    }

    public void bindAdToView(Context ctx, NativeAdContainer container, FrameLayout.LayoutParams logoParams, List<View> clickViews) {
        for (View view : clickViews) {
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (eventListener != null) {
                        eventListener.onADClicked();
                    }
                }
            });
        }
        if (container.isAttachedToWindow()) {
            StubAdView.MAIN.post(exposure);
        } else {
            container.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
                @Override
                public void onViewAttachedToWindow(View v) {
                    v.removeOnAttachStateChangeListener(this);
                    StubAdView.MAIN.post(exposure);
                }

                @Override
                public void onViewDetachedFromWindow(View v) {
                }
            });
        }
    }

    public void bindMediaView(MediaView mediaView, VideoOption option, NativeADMediaListener listener) {
        mediaListener = listener;
        autoPlay = option.getAutoPlayPolicy() != 2;
        video = new StubAdView(context, 0, 0, "视频 " + posId, GDTAdSdk.STUB_COLOR);
        video.removeViewAt(1); // the video has no close word
        video.events = this;
        mediaView.removeAllViews();
        mediaView.addView(video);
        listener.onVideoInit();
        listener.onVideoLoading();
        listener.onVideoReady();
        listener.onVideoLoaded(getVideoDuration());
    }

    public void startVideo() {
        if (mediaListener == null) {
            return;
        }
        StubAdView.MAIN.removeCallbacks(videoEnd);
        playing = true;
        mediaListener.onVideoStart();
        StubAdView.MAIN.postDelayed(videoEnd, StubAdView.VIDEO_MS);
    }

    public void pauseVideo() {
        if (playing) {
            StubAdView.MAIN.removeCallbacks(videoEnd);
            playing = false;
            mediaListener.onVideoPause();
        }
    }

    public void resumeVideo() {
        if (mediaListener != null && !playing) {
            playing = true;
            mediaListener.onVideoResume();
            StubAdView.MAIN.postDelayed(videoEnd, StubAdView.VIDEO_MS);
        }
    }

    public void stopVideo() {
        StubAdView.MAIN.removeCallbacks(videoEnd);
        if (mediaListener != null) {
            playing = false;
            mediaListener.onVideoStop();
        }
    }

    public void destroy() {
        StubAdView.MAIN.removeCallbacks(videoEnd);
        StubAdView.MAIN.removeCallbacks(exposure);
        if (video != null) {
            video.removeFromParent();
        }
    }

    @Override
    public void shown(StubAdView v) {
        if (autoPlay) {
            startVideo();
        }
    }

    @Override
    public void clicked(StubAdView v) {
        mediaListener.onVideoClicked();
    }

    @Override
    public void closed(StubAdView v) {
    }
}
