/*
 * Bridges plugin calls to the Umeng analytics SDK. preInit passes the app key and channel, read
 * from string resources, to UMConfigure. init sets up UCommon and configures MobclickAgent.
 * getDeviceInfo and onEvent take JSON arguments and answer through the given callback with
 * PluginResult.
 */
package com.lt.plugin.uapp;

import android.app.Application;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.lt.plugin.ActivityBase;
import com.lt.plugin.Callback;
import com.lt.plugin.IUApp;
import com.lt.plugin.PluginResult;
import com.ucommon.UCommon;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;
import com.umeng.commonsdk.statistics.common.DeviceConfig;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONObject;

public class UApp implements IUApp {

    @Override
    public void preInit(Application application) {
        UMConfigure.preInit(application, application.getString(com.ucommon.R.string.p_u_appkey), application.getString(com.ucommon.R.string.p_u_channel));
    }

    @Override
    public void init(Context context) {
        UCommon.init(context);
        MobclickAgent.setCatchUncaughtExceptions(false);
        MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.AUTO);
    }

    /**
     * Returns a map with device_id and mac. If activity is null the map is empty, and if a lookup
     * throws it may be partial (device_id without mac), yet success is still reported.
     */
    public void getDeviceInfo(JSONObject data, ActivityBase activity, Callback callback) {
        Map<String, String> res = new HashMap<>(2);
        if (activity != null) {
            try {
                res.put("device_id", DeviceConfig.getDeviceIdForGeneral(activity));
                res.put("mac", DeviceConfig.getMac(activity));
            } catch (Exception e) {
                Log.d("YM/友盟","获取失败");
                e.printStackTrace();
            }
        }
        PluginResult.success(res, callback);
    }

    /**
     * An absent or empty data object logs a bare event; otherwise each data entry is turned into a
     * string value, e.g. {"n":3} becomes n="3".
     */
    public void onEvent(JSONObject data, ActivityBase activity, Callback callback) {

        final String name = data.optString("name");
        // A missing or empty name ends the call with error code 1, and no event is logged.
        if (TextUtils.isEmpty(name)) {
            PluginResult.error(1, "缺少 name 参数", callback);
            return;
        }

        JSONObject map = data.optJSONObject("data");
        if (map == null || map.length() == 0) {
            MobclickAgent.onEvent(activity, name);
        } else {
            Map<String, String> values = new HashMap<>(map.length());

            Iterator<String> iterator = map.keys();
            while (iterator.hasNext()) {
                String key = iterator.next();
                String value = map.optString(key, "");
                values.put(key, value);
            }
            MobclickAgent.onEvent(activity, name, values);
        }
        PluginResult.success("", callback);
    }
}
