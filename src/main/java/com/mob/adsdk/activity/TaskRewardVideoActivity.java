/*
 * Video-task variant of the reward screen: it keeps the inherited video flow, shows the task hint
 * toast on creation and reports itself as a task through isTask.
 */
package com.mob.adsdk.activity;

import android.app.Activity;
import android.os.Bundle;
import android.widget.Toast;

import com.mob.adsdk.R;

import ads.adapter.AdHandler.RewardAdListener;
import app.model.AdEntity;

/**
 * 视频任务: 点击广告完成任务后发放奖励
 */
public class TaskRewardVideoActivity extends RewardVideoActivity {

    public static void startActivity(Activity activity, AdEntity entity, RewardAdListener listener) {
        start(activity, TaskRewardVideoActivity.class, entity, listener);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The hint is shown only after the base setup in super.onCreate has run.
        Toast.makeText(this, R.string.d2_task_hint, Toast.LENGTH_LONG).show();
    }

    @Override
    public boolean isTask() {
        return true;
    }
}
