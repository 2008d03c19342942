/*
 * Initializes UMConfigure for a phone device, using the app key and channel from the p_u_appkey
 * and p_u_channel string resources.
 */
package com.ucommon;

import android.content.Context;

import com.umeng.commonsdk.UMConfigure;

/**
 * 友盟公共组件: 用 p_u_appkey 和 p_u_channel 初始化
 */
public class UCommon {

    public static void init(Context context) {
        UMConfigure.init(context, context.getString(R.string.p_u_appkey), context.getString(R.string.p_u_channel),
                UMConfigure.DEVICE_TYPE_PHONE, null);
    }
}
