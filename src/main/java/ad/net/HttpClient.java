/*
 * Sends POST requests on a cached pool of daemon threads and hands the results back through a
 * ResponseCallback. Both post overloads build an HttpRequest, merging the shared commonParams into
 * either the form body or the URL query, and then call execute. execute runs perform off the
 * caller's thread. perform writes the body, reads a 2xx reply and parses it with Gson using the
 * callback's declared type. The outcome reaches onResponse or onFailure through the callback's
 * deliver, so the callback decides which thread sees it.
 */
package ad.net;

import android.net.Uri;

import ad.json.JsonConverter;
import ad.log.Logger;
import ad.model.ApiRequest;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.Charset;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

/**
 * 网络请求: 在后台线程 POST, 带公共参数, 返回的 JSON 按回调声明的类型解析
 */
public class HttpClient {
    /**
     * Also used as the name of every worker thread.
     */
    public static final String TAG = "HttpClient";
    /**
     * Connect and read timeouts in milliseconds, 15 s each.
     */
    public static final int TIMEOUT = 15000;
    public static final Charset UTF8 = Charset.forName("UTF-8");

    /**
     * Insertion order is kept, so parameters are sent in the order they were first added;
     * re-adding a key keeps its original position but takes the new value.
     */
    public final Map<String, String> commonParams = new LinkedHashMap<>();
    /**
     * Daemon threads do not keep the process alive; idle threads are reused and new ones are
     * created on demand, with no upper bound.
     */
    public final ExecutorService executor = Executors.newCachedThreadPool(new ThreadFactory() {
        @Override
        public Thread newThread(Runnable runnable) {
            Thread thread = new Thread(runnable, TAG);
            thread.setDaemon(true);
            return thread;
        }
    });
    public final JsonConverter json = new JsonConverter();
    /**
     * Only controls whether request failures are logged.
     */
    public boolean debug;

    public void addCommonParam(String key, String value) {
        commonParams.put(key, value);
    }

    public void setDebug(boolean debug) {
        this.debug = debug;
    }

    /** 以表单提交参数, 公共参数一并提交 */
    public <T> void post(String url, RequestParams params, ResponseCallback<T> callback) {
        // Common parameters go in first and request parameters are copied over them, so a request
        // key "a" replaces a common "a" while keeping its slot in the order.
        Map<String, String> form = new LinkedHashMap<>(commonParams);
        form.putAll(params.getParams());
        Uri.Builder builder = new Uri.Builder();
        for (Map.Entry<String, String> entry : form.entrySet()) {
            builder.appendQueryParameter(entry.getKey(), entry.getValue());
        }
        // getEncodedQuery returns null when no parameter was added, and that case is sent as an
        // empty body.
        String query = builder.build().getEncodedQuery();
        execute(new HttpRequest(url, "application/x-www-form-urlencoded", (query == null ? "" : query).getBytes(UTF8)), callback);
    }

    /** 以 JSON 提交请求对象, 公共参数放在地址中 */
    public <T> void post(String url, ApiRequest request, ResponseCallback<T> callback) {
        // The JSON body carries only the request object, so the common parameters travel in the
        // URL instead.
        execute(new HttpRequest(appendCommonParams(url), "application/json", json.toJson(request).getBytes(UTF8)), callback);
    }

    public final String appendCommonParams(String url) {
        StringBuilder sb = new StringBuilder(url);
        boolean first = url.indexOf('?') < 0;
        for (Map.Entry<String, String> entry : commonParams.entrySet()) {
            sb.append(first ? '?' : '&').append(Uri.encode(entry.getKey())).append('=')
                    .append(Uri.encode(entry.getValue() == null ? "" : entry.getValue()));
            first = false;
        }
        return sb.toString();
    }

    public final <T> void execute(final HttpRequest request, final ResponseCallback<T> callback) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    // Any Throwable from connecting, writing, reading or JSON parsing falls
                    // through to the catch and becomes onFailure; a non-2xx status does not throw
                    // and arrives through onResponse.
                    final HttpResponse<T> response = perform(request, callback);
                    callback.deliver(new Runnable() {
                        @Override
                        public void run() {
                            callback.onResponse(request, response);
                        }
                    });
                } catch (final Throwable e) {
                    // Failures are logged only when debug is enabled, but the error is delivered
                    // either way.
                    if (debug) {
                        Logger.warn(TAG, request.getUrl() + " " + e);
                    }
                    callback.deliver(new Runnable() {
                        @Override
                        public void run() {
                            callback.onFailure(request, e);
                        }
                    });
                }
            }
        });
    }

    public final <T> HttpResponse<T> perform(HttpRequest request, ResponseCallback<T> callback) throws Exception {
        // openConnection on an http or https URL yields an HttpURLConnection, and the cast lets
        // the method and timeouts be set.
        HttpURLConnection conn = (HttpURLConnection) new URL(request.url).openConnection();
        try {
            conn.setConnectTimeout(TIMEOUT);
            conn.setReadTimeout(TIMEOUT);
            conn.setRequestMethod("POST");
            conn.setDoOutput(true);
            // The charset is appended to the given type, for example "application/json;
            // charset=utf-8", which matches the UTF-8 bytes written by both post overloads.
            conn.setRequestProperty("Content-Type", request.contentType + "; charset=utf-8");
            OutputStream out = conn.getOutputStream();
            try {
                out.write(request.body);
            } finally {
                out.close();
            }
            // getResponseCode completes the request and waits for the status line.
            int code = conn.getResponseCode();
            T body = null;
            // Only 2xx bodies are read; any other status returns a response with that code and a
            // null body, so a 500 gives code 500 and body null.
            if (code >= 200 && code < 300) {
                String text = read(conn.getInputStream());
                // An empty 2xx body, such as a 204 reply, also leaves body null instead of being
                // parsed.
                if (text.length() > 0) {
                    body = json.fromJson(text, callback.getResponseType());
                }
            }
            return new HttpResponse<>(code, body);
        } finally {
            // disconnect runs even after a failure, so the connection is released.
            conn.disconnect();
        }
    }

    /**
     * Reads the stream to its end into memory and decodes it as UTF-8; the stream is closed
     * whether or not reading succeeds.
     */
    public static String read(InputStream in) throws Exception {
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[4096];
            int n;
            // read returns -1 at the end of the stream and, with a non-empty buffer, never returns
            // 0, so the loop ends only at end of stream.
            while ((n = in.read(buf)) > 0) {
                out.write(buf, 0, n);
            }
            return new String(out.toByteArray(), UTF8);
        } finally {
            in.close();
        }
    }
}
