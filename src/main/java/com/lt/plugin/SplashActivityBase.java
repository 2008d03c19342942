/*
 * Full-screen splash screen that subclasses fill with an ad. show starts it without a transition
 * and passes the bottom flag, timeout and unit id as extras; onCreate builds a vertical column
 * with the ad area on top and, when asked, a 100 dp strip showing the app icon below, then hands
 * the area to loadSplash. A false notifyResult closes the screen, and the back key does nothing.
 */
package com.lt.plugin;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

/**
 * 开屏页: 广告放在 rootGroup 中, 底部可显示应用图标
 */
public abstract class SplashActivityBase extends ActivityBase {

    public static void show(Activity main, Class<? extends SplashActivityBase> cls, boolean bottom, int timeout, String unitId) {
        Intent intent = new Intent(main, cls);
        intent.putExtra("k_bottom", bottom);
        intent.putExtra("k_timeout", timeout);
        intent.putExtra("k_extra", unitId);
        main.startActivity(intent);
        main.overridePendingTransition(0, 0);
    }

    protected abstract void loadSplash(ViewGroup rootGroup, String unitId, int timeout);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features have to be requested before the setContentView below.
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        FrameLayout rootGroup = new FrameLayout(this);
        // Height 0 with weight 1 gives the ad area all the height the icon strip leaves.
        layout.addView(rootGroup, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
        if (getIntent().getBooleanExtra("k_bottom", false)) {
            ImageView logo = new ImageView(this);
            logo.setImageDrawable(getApplicationInfo().loadIcon(getPackageManager()));
            logo.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, JsonUtil.dpToPx(this, 100));
            params.gravity = Gravity.CENTER;
            layout.addView(logo, params);
        }
        setContentView(layout);
        // A missing timeout extra defaults to 5000.
        loadSplash(rootGroup, getIntent().getStringExtra("k_extra"), getIntent().getIntExtra("k_timeout", 5000));
    }

    /**
     * 开屏结果: 没有显示就关闭开屏页
     */
    protected void notifyResult(boolean shown) {
        if (!shown) {
            // On true the screen stays; closing it is left to the subclass.
            finish();
        }
    }

    @Override
    public void onBackPressed() {
        // 开屏期间不响应返回键
    }
}
