/*
 * Image-task variant of the reward screen. It shows the ad's image instead of a video, runs a
 * fixed countdown, shows the task hint toast on creation and reports itself as a task through
 * isTask.
 */
package com.mob.adsdk.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import com.mob.adsdk.R;

import ads.adapter.AdHandler.RewardAdListener;
import app.model.AdEntity;
import d2.imageloader.ImageLoader;

/**
 * 图片任务: 展示图片倒计时, 点击广告完成任务后发放奖励
 */
public class TaskRewardImageActivity extends RewardVideoActivity {
    /**
     * Length of the image countdown in seconds, passed to startCountdown in showMaterial.
     */
    public static final int SHOW_SECONDS = 15;

    public static void startActivity(Activity activity, AdEntity entity, RewardAdListener listener) {
        start(activity, TaskRewardImageActivity.class, entity, listener);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Toast.makeText(this, R.string.d2_task_hint, Toast.LENGTH_LONG).show();
    }

    @Override
    public void showMaterial() {
        ImageView imageView = findViewById(R.id.d2_image);
        imageView.setVisibility(View.VISIBLE);
        ImageLoader.getInstance().load(adEntity.getImageUrl(), imageView);
        // The countdown starts at once, while the image is still loading, so it runs whether or
        // not the load succeeds.
        startCountdown(SHOW_SECONDS);
    }

    @Override
    public boolean isTask() {
        return true;
    }
}
