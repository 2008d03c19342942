/*
 * Runs the reward flow with a web form instead of a video: it loads the ad's task URL and counts
 * down SHOW_SECONDS seconds. videoView stays null, so the inherited ticker completes after the
 * countdown, and since isTask() is still false, completion grants the reward.
 */
package com.mob.adsdk.activity;

import android.app.Activity;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.mob.adsdk.R;

import ads.adapter.AdHandler.RewardAdListener;
import app.model.AdEntity;

/**
 * 表单任务: 在页面中浏览/填写表单, 倒计时结束发放奖励
 */
public class TaskRewardFormActivity extends RewardVideoActivity {
    public static final int SHOW_SECONDS = 15;

    public static void startActivity(Activity activity, AdEntity entity, RewardAdListener listener) {
        start(activity, TaskRewardFormActivity.class, entity, listener);
    }

    @Override
    public void showMaterial() {
        WebView webView = findViewById(R.id.d2_web);
        webView.setVisibility(View.VISIBLE);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        // A plain WebViewClient keeps link loads inside this WebView.
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(adEntity.getTaskUrl());
        // The countdown starts as soon as loading begins, not when the page finishes.
        startCountdown(SHOW_SECONDS);
    }
}
