// Stand-in for the Umeng common SDK (analytics service, not served by any registry): keeps the app key and channel.
package com.umeng.commonsdk;

import android.content.Context;
import android.util.Log;

public class UMConfigure {
    public static final int DEVICE_TYPE_PHONE = 1;
    private static String appKey;
    private static String channel;

    public static void preInit(Context context, String appkey, String channel) {
        UMConfigure.appKey = appkey;
        UMConfigure.channel = channel;
    }

    public static void init(Context context, String appkey, String channel, int deviceType, String pushSecret) {
        preInit(context, appkey, channel);
        Log.i("UMLog", "init appkey=" + appKey + " channel=" + UMConfigure.channel + " deviceType=" + deviceType);
    }
}
