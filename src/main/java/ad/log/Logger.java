/*
 * Static pass-throughs to Android Log at debug, warn and error levels; String.valueOf turns a null
 * message into the text "null".
 */
package ad.log;

import android.util.Log;

/**
 * SDK 日志
 */
public class Logger {

    public static void debug(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }

    public static void warn(String tag, String msg) {
        Log.w(tag, String.valueOf(msg));
    }

    public static void error(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }
}
