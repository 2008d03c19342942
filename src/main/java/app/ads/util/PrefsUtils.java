/*
 * Stores SDK values in one private SharedPreferences file named by PREFS_NAME, and every helper
 * opens that file by name on each call.
 */
package app.ads.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * SDK 的本地保存
 */
public class PrefsUtils {
    public static final String PREFS_NAME = "adsdk";

    public static SharedPreferences getPrefs(Context context) {
        return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    public static String getString(Context context, String key, String defValue) {
        return getPrefs(context).getString(key, defValue);
    }

    public static void putString(Context context, String key, String value) {
        // apply() updates memory at once and writes to disk in the background, so a following get
        // sees the value even before it is saved.
        getPrefs(context).edit().putString(key, value).apply();
    }

    /**
     * Reading a key with a getter of another type throws ClassCastException.
     */
    public static int getInt(Context context, String key, int defValue) {
        return getPrefs(context).getInt(key, defValue);
    }

    public static void putInt(Context context, String key, int value) {
        getPrefs(context).edit().putInt(key, value).apply();
    }

    public static long getLong(Context context, String key, long defValue) {
        return getPrefs(context).getLong(key, defValue);
    }

    public static void putLong(Context context, String key, long value) {
        getPrefs(context).edit().putLong(key, value).apply();
    }
}
