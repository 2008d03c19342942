// Stand-in for the content SDK's reports (not served by any registry): sends each action as JSON to
// the content server's "/report"; a failed send is dropped.
package com.kwad.sdk.core.report;

import com.google.gson.Gson;
import com.kwad.sdk.core.network.Networking;

import org.json.JSONException;
import org.json.JSONObject;

public final class ReportManager {

    public static void report(ReportAction action) {
        Networking.Request request;
        try {
            request = new Networking.Request("/report", new JSONObject(new Gson().toJson(action)));
        } catch (JSONException e) {
            return;
        }
        new Networking<Networking.Request, JSONObject>(request, new Networking.Parser<JSONObject>() {
            @Override
            public JSONObject parse(JSONObject json) {
                return json;
            }
        }).request(new Networking.Listener<Networking.Request, JSONObject>() {
            @Override
            public void onSuccess(Networking.Request request, JSONObject data) {
            }

            @Override
            public void onError(Networking.Request request, int code, String msg) {
            }
        });
    }
}
