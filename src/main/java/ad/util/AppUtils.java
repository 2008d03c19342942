/*
 * Small helpers for app information: the app's own PackageInfo, or null on any lookup failure, and
 * whether an OAID supplier interface class can be found by reflection.
 */
package ad.util;

import android.content.Context;
import android.content.pm.PackageInfo;

import app.ads.util.ReflectUtils;

/**
 * 应用信息
 */
public class AppUtils {

    public static PackageInfo getPackageInfo(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (Exception e) {
            return null;
        }
    }

    /** 应用带有设备标识 (OAID) 的 SDK 时支持 */
    public static boolean isOaidSupported(Context context) {
        return ReflectUtils.isClassPresent("com.bun.miitmdid.interfaces.IdSupplier");
    }
}
