// Stand-in for the content SDK's widgets (not served by any registry): a page's status view, a line of
// text (loading, no data, no network, content unavailable) and, where a retry helps, a retry button.
package com.kwad.components.ct.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.kwad.sdk.internal.api.SceneImpl;

public class KSPageLoadingView extends LinearLayout {

    public interface RetryClickListener {
        void onRetryClick();
    }

    public final TextView statusText;
    public final TextView retryButton;
    private RetryClickListener mRetryListener;
    private SceneImpl mScene;

    public KSPageLoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        statusText = new TextView(context);
        statusText.setTextColor(Color.DKGRAY);
        addView(statusText, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        retryButton = new TextView(context);
        retryButton.setText("重试");
        retryButton.setTextColor(Color.WHITE);
        retryButton.setBackgroundColor(0xFFFE3666);
        retryButton.setPadding(32, 12, 32, 12);
        retryButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mRetryListener != null) {
                    mRetryListener.onRetryClick();
                }
            }
        });
        addView(retryButton, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    public void setRetryClickListener(RetryClickListener listener) {
        mRetryListener = listener;
    }

    public void setScene(SceneImpl scene) {
        mScene = scene;
    }

    protected void show(String text, boolean retry) {
        setVisibility(VISIBLE);
        statusText.setText(text);
        retryButton.setVisibility(retry ? VISIBLE : GONE);
    }

    public void showLoading() {
        show("加载中…", false);
    }

    /** withRetry: the page shows a retry button under its status. */
    public void showNoData(boolean withRetry) {
        show("暂无内容", withRetry);
    }

    public void showNoNetwork(boolean withRetry) {
        show("网络错误，请检查网络后重试", withRetry);
    }

    public void showContentUnavailable() {
        show("内容不可用", false);
    }
}
