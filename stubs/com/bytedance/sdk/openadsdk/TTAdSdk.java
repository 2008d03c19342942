// Stand-in for the com.bytedance open ad SDK (not served by any registry): SDK entry; init succeeds.
package com.bytedance.sdk.openadsdk;

import android.content.Context;

public class TTAdSdk {
    /** Colour of the stand-in's placeholder ads. */
    static final int STUB_COLOR = 0xFFFF8A00;

    private static final TTAdManager MANAGER = new TTAdManager();
    static TTAdConfig config;

    public interface InitCallback {
        void success();

        void fail(int code, String message);
    }

    public static void init(Context context, TTAdConfig adConfig, InitCallback callback) {
        config = adConfig;
        callback.success();
    }

    public static TTAdManager getAdManager() {
        return MANAGER;
    }
}
