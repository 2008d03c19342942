// Stand-in for the com.qq.e ad SDK (not served by any registry): SDK entry; init succeeds.
package com.qq.e.comm.managers;

import android.content.Context;

public class GDTAdSdk {
    static String appId;

    public static void init(Context context, String id) {
        appId = id;
    }
}
