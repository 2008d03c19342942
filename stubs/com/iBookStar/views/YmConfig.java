// Stand-in for the iBookStar novel SDK (not served by any registry): set up with the app's id; hands out the load manager.
package com.iBookStar.views;

import android.content.Context;

import com.iBookStar.YmLoadManager;

public class YmConfig {
    private static String appId;
    private static int titleBarBackgroundColor;
    private static int titleBarTextColor;
    private static final YmLoadManager LOAD_MANAGER = new YmLoadManager();

    public static void initNovel(Context context, String id) {
        appId = id;
    }

    public static String getAppId() {
        return appId;
    }

    public static void setTitleBarColors(int backgroundColor, int textColor) {
        titleBarBackgroundColor = backgroundColor;
        titleBarTextColor = textColor;
    }

    public static YmLoadManager getLoadManager() {
        return LOAD_MANAGER;
    }
}
