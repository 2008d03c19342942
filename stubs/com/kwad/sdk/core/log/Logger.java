// Stand-in for the content SDK's logger (not served by any registry): writes to the Android log.
package com.kwad.sdk.core.log;

import android.util.Log;

public final class Logger {
    public static void d(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void printStackTraceOnly(Throwable t) {
        Log.w("KSAdSDK", Log.getStackTraceString(t));
    }
}
