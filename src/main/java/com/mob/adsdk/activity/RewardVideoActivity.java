/*
 * Shows a reward ad in full screen and tells a RewardAdListener about show, click, completion,
 * reward and close. start puts the listener in a static field and the ad in the Intent, and
 * onCreate reads both. showMaterial plays the video; the ticker redraws the seconds left until
 * complete() runs once, gives the reward unless isTask(), and shows the close button. Subclasses
 * swap the material by overriding showMaterial and can use startCountdown instead of a video.
 */
package com.mob.adsdk.activity;

import android.app.Activity;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;
import android.widget.VideoView;

import com.mob.adsdk.R;

import ads.adapter.AdHandler.RewardAdListener;
import app.ads.util.ClickUtils;
import app.model.AdEntity;
import d2.action.AdClickHandler;
import d2.action.AdJumpHandler;
import d2.track.AdTracker;
import d2.track.TouchRecord;

/**
 * 激励视频: 播放完成后发放奖励, 之后可关闭
 */
public class RewardVideoActivity extends Activity {
    public static final String EXTRA_ENTITY = "d2_ad_entity";
    /** 监听器不能放进 Intent, 启动前暂存于此 */
    public static RewardAdListener pendingListener;

    public AdEntity adEntity;
    public RewardAdListener listener;
    public final Handler handler = new Handler(Looper.getMainLooper());
    public TextView countdownView;
    public View closeView;
    public VideoView videoView;
    /**
     * Used only when videoView is null; the ticker lowers it by one on each tick.
     */
    public int countdown;
    /**
     * Set once by complete(); it stops the ticker and keeps complete() from running again.
     */
    public boolean completed;
    /**
     * Makes sure onReward reaches the listener at most once, whether from a click or from
     * completion.
     */
    public boolean rewarded;

    public final Runnable ticker = new Runnable() {
        @Override
        public void run() {
            if (completed) {
                return;
            }
            // With a video, the seconds left come from the player, e.g. duration 30500 ms at
            // position 10000 ms gives 20; without one, the value shown is countdown before it is
            // lowered.
            int left = videoView != null ? (videoView.getDuration() - videoView.getCurrentPosition()) / 1000 : countdown--;
            countdownView.setText(getString(R.string.d2_countdown, Math.max(left, 0)));
            // Only countdown mode finishes here; with a video, complete() comes from the
            // completion listener. From startCountdown(15) the ticks show 15 down to 0, and the
            // tick showing 0 completes.
            if (left <= 0 && videoView == null) {
                complete();
                return;
            }
            handler.postDelayed(this, 1000L);
        }
    };

    public static void startActivity(Activity activity, AdEntity entity, RewardAdListener listener) {
        start(activity, RewardVideoActivity.class, entity, listener);
    }

    public static void start(Activity activity, Class<? extends Activity> cls, AdEntity entity, RewardAdListener listener) {
        // The static field is overwritten on each start, so a second start before onCreate
        // replaces the first listener.
        pendingListener = listener;
        Intent intent = new Intent(activity, cls);
        intent.putExtra(EXTRA_ENTITY, entity);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.d2_activity_reward);
        adEntity = (AdEntity) getIntent().getSerializableExtra(EXTRA_ENTITY);
        // pendingListener must be set by start before this activity is created.
        listener = pendingListener;
        countdownView = findViewById(R.id.d2_countdown);
        closeView = findViewById(R.id.d2_close);
        ((TextView) findViewById(R.id.d2_title)).setText(adEntity.getTitle());
        ((TextView) findViewById(R.id.d2_desc)).setText(adEntity.getDescription());
        ((TextView) findViewById(R.id.d2_action)).setText(AdClickHandler.isDownloadAd(adEntity) ? R.string.d2_download : R.string.d2_detail);
        View bar = findViewById(R.id.d2_bar);
        bar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // For a task ad, clicking the bar is enough to earn the reward.
                listener.onAdClick();
                if (isTask()) {
                    reward();
                }
            }
        });
        bar.setOnTouchListener(new View.OnTouchListener() {
            private float x;
            private float y;
            private float rawX;
            private float rawY;

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // The down position is saved so the up event can build a TouchRecord with both
                // start and end points and the bar size.
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    x = event.getX();
                    rawX = event.getRawX();
                    y = event.getY();
                    rawY = event.getRawY();
                } else if (event.getAction() == MotionEvent.ACTION_UP && !ClickUtils.isFastClick()) {
                    TouchRecord touch = new TouchRecord(x, rawX, y, rawY, event.getX(), event.getRawX(), event.getY(), event.getRawY(), v.getWidth(), v.getHeight());
                    AdTracker.getInstance().reportTouch(adEntity, 12, touch);
                    AdJumpHandler.getInstance().handleClick(RewardVideoActivity.this, adEntity, touch);
                }
                // Returning false lets the click listener still fire after the touch is reported.
                return false;
            }
        });
        closeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                close();
            }
        });
        // Material is set up before onAdShow is sent.
        showMaterial();
        listener.onAdShow();
    }

    /** 播放视频, 出错时可关闭 */
    public void showMaterial() {
        videoView = findViewById(R.id.d2_video);
        videoView.setVisibility(View.VISIBLE);
        // Playback and the ticker start only once the video is prepared.
        videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                videoView.start();
                handler.post(ticker);
            }
        });
        videoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                complete();
            }
        });
        videoView.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                // On a playback error the user is only given a way out; no completion or reward is
                // sent.
                closeView.setVisibility(View.VISIBLE);
                return true;
            }
        });
        // The URI is set last, after all three listeners are in place.
        videoView.setVideoURI(Uri.parse(adEntity.getVideoUrl()));
    }

    /** 任务类广告点击广告即完成任务, 其他的看完发奖励 */
    public boolean isTask() {
        // Returns false here, so the reward is given on completion.
        return false;
    }

    public final void startCountdown(int seconds) {
        // The ticker runs at once, then every second, because videoView is null in this mode.
        countdown = seconds;
        handler.post(ticker);
    }

    public final void complete() {
        if (completed) {
            return;
        }
        completed = true;
        // Stopping the ticker keeps the countdown text from changing after completion.
        handler.removeCallbacks(ticker);
        listener.onVideoComplete();
        if (!isTask()) {
            reward();
        }
        closeView.setVisibility(View.VISIBLE);
    }

    public final void reward() {
        if (!rewarded) {
            rewarded = true;
            listener.onReward(null);
        }
    }

    public final void close() {
        // Null removes every pending callback on this handler, including the ticker.
        handler.removeCallbacksAndMessages(null);
        listener.onAdClose();
        finish();
    }

    @Override
    public void onBackPressed() {
        // Back does nothing until the close button is shown.
        if (closeView.getVisibility() == View.VISIBLE) {
            close();
        }
    }

    @Override
    protected void onDestroy() {
        // Clears any ticker still posted so it cannot run after the activity is gone.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
}
