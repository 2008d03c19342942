package app.ads.util;

import android.app.Activity;

/**
 * Activity 状态检查
 */
public class ActivityUtils {

    /** Activity 还可以显示界面: 非空, 未结束, 未销毁 */
    public static boolean isActivityValid(Activity activity) {
        return activity != null && !activity.isFinishing() && !activity.isDestroyed();
    }
}
