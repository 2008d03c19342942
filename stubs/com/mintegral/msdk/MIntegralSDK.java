// Stand-in for the Mintegral ad SDK (not served by any registry): initialised with the app's id and key.
package com.mintegral.msdk;

import android.content.Context;
import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;

public class MIntegralSDK {
    private static final String APP_ID = "appId";
    private static final String APP_KEY = "appKey";

    private Map<String, String> configuration;

    public Map<String, String> getMTGConfigurationMap(String appId, String appKey) {
        Map<String, String> map = new HashMap<>();
        map.put(APP_ID, appId);
        map.put(APP_KEY, appKey);
        return map;
    }

    public void init(Map<String, String> map, Context context) {
        configuration = map;
    }

    public boolean isInitialized() {
        return configuration != null && !TextUtils.isEmpty(configuration.get(APP_ID));
    }
}
