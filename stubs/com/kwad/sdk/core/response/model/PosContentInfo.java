// Stand-in for the content SDK's models (not served by any registry): the content shown at one ad position.
package com.kwad.sdk.core.response.model;

import org.json.JSONException;
import org.json.JSONObject;

public class PosContentInfo {
    public long posId;
    public int contentType;

    public void parseJson(JSONObject json) {
        if (json == null) {
            return;
        }
        posId = json.optLong("posId");
        contentType = json.optInt("contentType");
    }

    public JSONObject toJson() {
        JSONObject json = new JSONObject();
        try {
            json.put("posId", posId);
            json.put("contentType", contentType);
        } catch (JSONException ignored) {
            // keys are not null
        }
        return json;
    }
}
