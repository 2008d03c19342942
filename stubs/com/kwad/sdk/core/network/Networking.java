// Stand-in for the content SDK's network call (not served by any registry): posts the request's JSON
// body to the content server named by the setting "ksad.host" (a system property) on a worker thread.
// A reply {"result":1,...} is parsed into the response; another result code or a failure is an error.
package com.kwad.sdk.core.network;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class Networking<R extends Networking.Request, T> {

    /** A call's path on the content server, e.g. "/profile", and its JSON body. */
    public static class Request {
        private final String mPath;
        private final JSONObject mBody;

        public Request(String path, JSONObject body) {
            mPath = path;
            mBody = body;
        }

        public String getPath() {
            return mPath;
        }

        public JSONObject getBody() {
            return mBody;
        }
    }

    public interface Parser<T> {
        T parse(JSONObject json) throws Exception;
    }

    /** Called on the worker thread. */
    public interface Listener<R, T> {
        void onSuccess(R request, T data);

        void onError(R request, int code, String msg);
    }

    private final R mRequest;
    private final Parser<T> mParser;
    private volatile boolean mCanceled;

    public Networking(R request, Parser<T> parser) {
        mRequest = request;
        mParser = parser;
    }

    public void request(final Listener<R, T> listener) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                JSONObject json;
                try {
                    json = new JSONObject(post(System.getProperty("ksad.host") + mRequest.getPath(), mRequest.getBody().toString()));
                } catch (Exception e) {
                    if (!mCanceled) {
                        listener.onError(mRequest, NetworkError.NETWORK_ERROR.errorCode, NetworkError.NETWORK_ERROR.msg);
                    }
                    return;
                }
                T data = null;
                int result = json.optInt("result");
                if (result == 1) {
                    try {
                        data = mParser.parse(json);
                    } catch (Exception ignored) {
                        // a reply that does not parse is a parse error
                    }
                    if (data == null) {
                        result = NetworkError.PARSE_ERROR.errorCode;
                    }
                }
                if (mCanceled) {
                    return;
                }
                if (data != null) {
                    listener.onSuccess(mRequest, data);
                } else {
                    listener.onError(mRequest, result, json.optString("errorMsg", NetworkError.PARSE_ERROR.msg));
                }
            }
        }, "ksad-network").start();
    }

    public void cancel() {
        mCanceled = true;
    }

    static String post(String url, String body) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        connection.setConnectTimeout(5000);
        connection.setReadTimeout(5000);
        connection.setDoOutput(true);
        connection.setRequestProperty("Content-Type", "application/json");
        try {
            OutputStream out = connection.getOutputStream();
            out.write(body.getBytes("UTF-8"));
            out.close();
            return new String(readAll(connection.getInputStream()), "UTF-8");
        } finally {
            connection.disconnect();
        }
    }

    public static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        int n;
        while ((n = in.read(buffer)) > 0) {
            bytes.write(buffer, 0, n);
        }
        in.close();
        return bytes.toByteArray();
    }
}
