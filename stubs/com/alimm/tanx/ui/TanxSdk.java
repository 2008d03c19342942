// Stand-in for the Tanx ad SDK (not served by any registry): init answers on the main looper (an error without
// an app id); the SDK manager creates ad loaders.
package com.alimm.tanx.ui;

import android.app.Application;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.alimm.tanx.core.TanxInitListener;
import com.alimm.tanx.ui.ad.loader.ITanxAdLoader;
import com.alimm.tanx.ui.ad.loader.TanxAdLoader;

public class TanxSdk {
    private static final TanxSdk MANAGER = new TanxSdk();
    private static TanxConfig config;

    public static void init(Application application, final TanxConfig tanxConfig, final TanxInitListener listener) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (TextUtils.isEmpty(tanxConfig.getAppId())) {
                    listener.error("app id is empty");
                    return;
                }
                config = tanxConfig;
                listener.succ();
            }
        });
    }

    public static boolean isInitialized() {
        return config != null;
    }

    public static TanxSdk getSDKManager() {
        return MANAGER;
    }

    public ITanxAdLoader createAdLoader(Context context) {
        return new TanxAdLoader(context);
    }
}
