// Stand-in for the content SDK's requests (not served by any registry): asks "/blacklist" to add an
// author to the user's blacklist (type 1) or remove them (type 2); the answer comes on the main thread.
package com.kwad.components.ct.request;

import android.os.Handler;
import android.os.Looper;

import com.kwad.sdk.core.network.Networking;

import org.json.JSONException;
import org.json.JSONObject;

public class BlacklistRequester {

    public interface BlacklistCallback {
        void onError();

        void onSuccess();
    }

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private Networking<Networking.Request, JSONObject> mNetworking;

    public void updateBlacklist(String authorId, int type, final BlacklistCallback callback) {
        JSONObject body = new JSONObject();
        try {
            body.put("authorId", authorId);
            body.put("type", type);
        } catch (JSONException ignored) {
            // keys are not null
        }
        mNetworking = new Networking<>(new Networking.Request("/blacklist", body), new Networking.Parser<JSONObject>() {
            @Override
            public JSONObject parse(JSONObject json) {
                return json;
            }
        });
        mNetworking.request(new Networking.Listener<Networking.Request, JSONObject>() {
            @Override
            public void onSuccess(Networking.Request request, JSONObject data) {
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onSuccess();
                    }
                });
            }

            @Override
            public void onError(Networking.Request request, int code, String msg) {
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onError();
                    }
                });
            }
        });
    }

    /** Drops a pending answer. */
    public void release() {
        if (mNetworking != null) {
            mNetworking.cancel();
        }
        mHandler.removeCallbacksAndMessages(null);
    }
}
