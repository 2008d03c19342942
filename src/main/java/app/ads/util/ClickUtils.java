/*
 * Debounces clicks against one shared timestamp and answers size queries; dp and width conversions
 * go through DensityUtils, while height is read directly.
 */
package app.ads.util;

import android.content.Context;
import android.os.SystemClock;

/**
 * 点击防抖及点击区域尺寸
 */
public class ClickUtils {
    public static final long MIN_CLICK_INTERVAL = 500L;
    public static long lastClickTime;

    /** 距上次点击不足间隔时为快速重复点击 */
    public static synchronized boolean isFastClick() {
        long now = SystemClock.elapsedRealtime();
        // Every call records its time, even a fast one, so taps kept under 500 ms apart stay fast:
        // at 1000, 1300 and 1900 ms the second is fast and the third is not. The very first call
        // is never fast.
        boolean fast = lastClickTime != 0 && now - lastClickTime < MIN_CLICK_INTERVAL;
        lastClickTime = now;
        return fast;
    }

    public static int dpToPx(Context context, float dp) {
        return DensityUtils.dpToPx(context, dp);
    }

    public static int getScreenWidth(Context context) {
        return DensityUtils.getScreenWidth(context);
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }
}
