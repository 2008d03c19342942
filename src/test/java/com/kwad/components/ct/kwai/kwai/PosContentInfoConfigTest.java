/*
 * Checks PosContentInfoConfig's list through JSON parsing and through the "ksad"
 * SharedPreferences. Values that are missing, empty or unparsable give an empty list rather than
 * null. Elements that are not objects are dropped while object elements are kept.
 */
package com.kwad.components.ct.kwai.kwai;

import static org.junit.Assert.*;

import android.app.Application;
import android.content.SharedPreferences;

import com.kwad.sdk.core.response.model.PosContentInfo;

import org.json.JSONObject;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.annotation.Config;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PosContentInfoConfigTest {
    final SharedPreferences preferences = RuntimeEnvironment.getApplication().getSharedPreferences("ksad", 0);

    /**
     * Wraps the array text under posContentInfoList. For null text, parseFromJson itself receives
     * null.
     */
    static List<PosContentInfo> parse(String json) throws Exception {
        PosContentInfoConfig config = new PosContentInfoConfig();
        config.parseFromJson(json == null ? null : new JSONObject("{\"posContentInfoList\":" + json + "}"));
        return config.getValue();
    }

    /**
     * Stores the raw string under the key, then loads it into a fresh config.
     */
    List<PosContentInfo> read(String stored) {
        preferences.edit().putString("posContentInfoList", stored).commit();
        PosContentInfoConfig config = new PosContentInfoConfig();
        config.readFromPreferences(preferences);
        return config.getValue();
    }

    @Test
    public void listGoesThroughPreferences() throws Exception {
        PosContentInfoConfig config = new PosContentInfoConfig();
        // The second entry has no contentType, so only its posId is checked.
        config.parseFromJson(new JSONObject("{\"posContentInfoList\":[{\"posId\":7,\"contentType\":2},{\"posId\":8}]}"));
        SharedPreferences.Editor editor = preferences.edit();
        config.writeToEditor(editor);
        editor.commit();
        config = new PosContentInfoConfig();
        config.readFromPreferences(preferences);
        List<PosContentInfo> list = config.getValue();
        assertEquals(2, list.size());
        assertEquals(2, list.get(0).contentType);
        assertEquals(8, list.get(1).posId);
    }

    @Test
    public void unusableValuesFallBackToTheEmptyDefault() throws Exception {
        // Clears first, so the following check shows that writing a default config adds no key.
        SharedPreferences.Editor editor = preferences.edit().clear();
        new PosContentInfoConfig().writeToEditor(editor);
        editor.commit();
        assertFalse(preferences.contains("posContentInfoList"));
        // An empty string, text that is not JSON and an empty array all read back as an empty
        // list.
        assertTrue(read("").isEmpty());
        assertTrue(read("not json").isEmpty());
        assertTrue(read("[]").isEmpty());
        assertTrue(parse(null).isEmpty());
        assertTrue(parse("[]").isEmpty());
        // With no object elements the list is empty, while in the mixed array the one object
        // survives.
        assertTrue(parse("[\"x\",1]").isEmpty());
        List<PosContentInfo> mixed = parse("[\"x\",{\"posId\":5}]");
        assertEquals(1, mixed.size());
        assertEquals(5, mixed.get(0).posId);
    }
}
