/*
 * Reads the app label, ANDROID_ID and telephony device id from the given context; only getImei
 * shields callers from failures.
 */
package app.ads.util;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.provider.Settings;
import android.telephony.TelephonyManager;

/**
 * 设备及应用信息
 */
public class DeviceInfo {

    public static String getAppName(Context context) {
        ApplicationInfo info = context.getApplicationInfo();
        CharSequence label = context.getPackageManager().getApplicationLabel(info);
        return label == null ? null : label.toString();
    }

    public static String getDeviceId(Context context) {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    public static TelephonyManager getTelephonyManager(Context context) {
        return (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
    }

    /** 没有权限或读不到时为空字符串 */
    public static String getImei(Context context) {
        // Throwable covers a SecurityException raised without phone permission and a null
        // TelephonyManager on devices without telephony; both, like a null id, become an empty
        // string.
        try {
            String imei = getTelephonyManager(context).getDeviceId();
            return imei == null ? "" : imei;
        } catch (Throwable e) {
            return "";
        }
    }
}
