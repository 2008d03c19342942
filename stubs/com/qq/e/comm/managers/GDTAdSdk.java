// Stand-in for the com.qq.e ad SDK (not served by any registry): SDK entry; init succeeds.
package com.qq.e.comm.managers;

import android.content.Context;

public class GDTAdSdk {
    /** Colour of the stand-in's placeholder ads. */
    public static final int STUB_COLOR = 0xFF3D7BFF;
    static String appId;

    public static void init(Context context, String id) {
        appId = id;
    }
}
