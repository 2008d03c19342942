/*
 * Calls the UApp analytics plugin through PluginResult.invoke and checks its answers together with
 * the messages it logs under the "UMLog" tag. The tests cover the init line logged when the
 * activity starts, the device info taken from ANDROID_ID, and onEvent with a name, with a name and
 * data, and with no name.
 */
package com.lt.plugin.uapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.provider.Settings;

import com.lt.plugin.ActivityBase;
import com.lt.plugin.PluginResult;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class UAppTest {
    private final List<JSONObject> results = new ArrayList<>();
    private ActivityBase activity;

    @Before
    public void setUp() {
        activity = Robolectric.setupActivity(ActivityBase.class);
    }

    /**
     * Each call is expected to answer during invoke; the last result is returned, and get throws
     * if nothing was added.
     */
    private JSONObject call(String method, String params) {
        PluginResult.invoke(activity, "UApp", method, params, o -> results.add((JSONObject) o));
        return results.get(results.size() - 1);
    }

    private String lastLog() {
        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("UMLog");
        // The newest message logged under the tag; this throws if none has been logged.
        return logs.get(logs.size() - 1).msg;
    }

    @Test
    public void initAtStartAndDeviceInfo() throws Exception {
        // Logged while the activity started up, with an empty app key and the default channel.
        assertEquals("init appkey= channel=default deviceType=1", lastLog());
        // device_id is read from ANDROID_ID, so setting it here fixes the expected value.
        Settings.Secure.putString(activity.getContentResolver(), Settings.Secure.ANDROID_ID, "a1b2");
        JSONObject r = call("getDeviceInfo", "{}");
        assertEquals(0, r.getInt("code"));
        assertEquals("a1b2", r.getJSONObject("data").getString("device_id"));
        assertTrue(r.getJSONObject("data").has("mac"));
    }

    @Test
    public void onEventWithAndWithoutDataOrName() throws Exception {
        assertEquals(0, call("onEvent", "{\"name\":\"open\"}").getInt("code"));
        assertEquals("onEvent open", lastLog());
        assertEquals(0, call("onEvent", "{\"name\":\"buy\",\"data\":{\"item\":\"book\"}}").getInt("code"));
        assertEquals("onEvent buy {item=book}", lastLog());
        // Without a name, the call answers code 1 and logs nothing, so the last log is still the
        // "buy" event.
        JSONObject r = call("onEvent", "{\"data\":{\"item\":\"book\"}}");
        assertEquals(1, r.getInt("code"));
        assertEquals("缺少 name 参数", r.getString("msg"));
        assertEquals("onEvent buy {item=book}", lastLog());
    }
}
