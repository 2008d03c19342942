// Stand-in for the Umeng analytics SDK (analytics service, not served by any registry): records the custom events in the log.
package com.umeng.analytics;

import android.content.Context;
import android.util.Log;

import java.util.Map;

public class MobclickAgent {
    public enum PageMode {AUTO}

    private static boolean catchUncaughtExceptions = true;
    private static PageMode pageMode;

    public static void setCatchUncaughtExceptions(boolean enable) {
        catchUncaughtExceptions = enable;
    }

    public static void setPageCollectionMode(PageMode mode) {
        pageMode = mode;
    }

    public static void onEvent(Context context, String eventId) {
        Log.i("UMLog", "onEvent " + eventId);
    }

    public static void onEvent(Context context, String eventId, Map<String, String> map) {
        Log.i("UMLog", "onEvent " + eventId + " " + map);
    }
}
