package com.lt.app;

import android.content.SharedPreferences;

import org.json.JSONObject;
import org.robolectric.TestLifecycleApplication;

import java.io.File;
import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Iterator;

import adserver.AdServer;
import app.loader.AdLoader;

/**
 * Robolectric's host part for the start command (AppRun): before the real App starts, stores the content of the settings
 * file named by -Dsettings where the app keeps it ({"preferences": {file: {key: value}}, "properties": {name: value}}), and
 * starts the ad-server stand-in on the data file that "adServer" names (its address replaces ${server}/); without -Dsettings the App starts as it is.
 */
public class TestApp extends App implements TestLifecycleApplication {
    static AdServer adServer;

    @Override
    public void onCreate() {
        String settings = System.getProperty("settings");
        if (settings != null && !settings.isEmpty()) {
            try {
                String text = new String(Files.readAllBytes(new File(settings).toPath()), StandardCharsets.UTF_8);
                JSONObject json = new JSONObject(text);
                if (json.has("adServer")) {
                    adServer = new AdServer(0, new File(json.getString("adServer")));
                    String server = adServer.getAddress();
                    System.setProperty(AdLoader.SERVER_PROPERTY, server);
                    json = new JSONObject(text.replace("${server}/", server));
                }
                JSONObject prefs = json.optJSONObject("preferences");
                for (Iterator<String> files = prefs == null ? null : prefs.keys(); files != null && files.hasNext(); ) {
                    String file = files.next();
                    JSONObject values = prefs.getJSONObject(file);
                    SharedPreferences.Editor editor = getSharedPreferences(file, MODE_PRIVATE).edit();
                    for (Iterator<String> keys = values.keys(); keys.hasNext(); ) {
                        String key = keys.next();
                        editor.putString(key, String.valueOf(values.get(key)));
                    }
                    editor.commit();
                }
                JSONObject properties = json.optJSONObject("properties");
                for (Iterator<String> keys = properties == null ? null : properties.keys(); keys != null && keys.hasNext(); ) {
                    String key = keys.next();
                    System.setProperty(key, properties.getString(key));
                }
            } catch (Exception e) {
                throw new IllegalStateException("settings " + settings, e);
            }
        }
        super.onCreate();
    }

    @Override
    public void beforeTest(Method method) {
    }

    @Override
    public void prepareTest(Object test) {
    }

    @Override
    public void afterTest(Method method) {
    }
}
