/*
 * Bridges page JavaScript to registered Java objects. One interface object named _dsbridge
 * forwards each page call to call, which splits the method name, finds the object registered under
 * the namespace and invokes the matching annotated method by reflection. Synchronous methods
 * return their result in the JSON answer. Callback methods get a PageCallback that later runs the
 * page's named function on the main thread.
 */
package com.mob.adsdk.widget.dsbridge;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import ads.callback.Callback;

import org.json.JSONException;
import org.json.JSONObject;

import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;

/**
 * 页面通过 window._dsbridge.call("命名空间.方法", "{\"data\":参数,\"_dscbstub\":\"回调名\"}") 调用注册的 JS 业务类。
 * 方法 (Object) 直接返回 {"code":0,"data":结果}；方法 (Object, Callback) 在 resolve (code 0) 或 reject (code 1)
 * 时调用页面的回调函数；找不到方法或方法出错时 code 为 -1。
 */
public class DWebView extends WebView {

    public static final String BRIDGE_NAME = "_dsbridge";

    /**
     * Keyed by namespace; a null namespace is stored as "", which is also where dotless method
     * names are looked up.
     */
    private final Map<String, Object> javaScriptNamespaceInterfaces = new HashMap<>();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public DWebView(Context context) {
        super(context);
        init();
    }

    public DWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        super.addJavascriptInterface(new Object() {
            @JavascriptInterface
            public String call(String methodName, String argStr) {
                return DWebView.this.call(methodName, argStr);
            }
        }, BRIDGE_NAME);
    }

    public void addJavascriptObject(Object object, String namespace) {
        if (object != null) {
            javaScriptNamespaceInterfaces.put(namespace == null ? "" : namespace, object);
        }
    }

    public void removeJavascriptObject(String namespace) {
        javaScriptNamespaceInterfaces.remove(namespace == null ? "" : namespace);
    }

    private String call(String methodName, String argStr) {
        // Split at the last dot: "a.b.toast" gives namespace "a.b" and name "toast". With no dot,
        // dot is -1, so the namespace is "" and substring(0) keeps the whole name.
        int dot = methodName == null ? -1 : methodName.lastIndexOf('.');
        String namespace = dot < 0 ? "" : methodName.substring(0, dot);
        String name = methodName == null ? "" : methodName.substring(dot + 1);
        Object arg = null;
        String cb = null;
        try {
            JSONObject args = new JSONObject(argStr);
            // A missing or JSON null data field becomes a null argument; a missing _dscbstub
            // leaves cb null, so callback results go nowhere.
            arg = args.isNull("data") ? null : args.opt("data");
            cb = args.optString("_dscbstub", null);
        } catch (Exception e) {
            return answer(-1, "bad argument: " + argStr);
        }
        Object target = javaScriptNamespaceInterfaces.get(namespace);
        if (target == null) {
            return answer(-1, "no namespace: " + namespace);
        }
        try {
            // The first public @JavascriptInterface method with this name that takes (arg) or
            // (arg, Callback) is used; other shapes are skipped, and none fitting gives "no
            // method".
            for (Method method : target.getClass().getMethods()) {
                if (!method.getName().equals(name) || method.getAnnotation(JavascriptInterface.class) == null) {
                    continue;
                }
                Class<?>[] types = method.getParameterTypes();
                if (types.length == 2 && types[1] == Callback.class) {
                    method.invoke(target, arg, new PageCallback(cb));
                    // Callback methods answer code 0 with null data at once; the real result
                    // reaches the page later through PageCallback.
                    return answer(0, null);
                }
                if (types.length == 1) {
                    return answer(0, method.invoke(target, arg));
                }
            }
        } catch (Exception e) {
            // Reflection wraps exceptions thrown by the target in InvocationTargetException, so
            // the cause is reported when there is one.
            Throwable cause = e.getCause() != null ? e.getCause() : e;
            return answer(-1, String.valueOf(cause));
        }
        return answer(-1, "no method: " + methodName);
    }

    private static String answer(int code, Object data) {
        JSONObject ret = new JSONObject();
        try {
            ret.put("code", code);
            // Null data is written as JSONObject.NULL so the key is always present: answer(-1,
            // null) gives {"code":-1,"data":null}.
            ret.put("data", data == null ? JSONObject.NULL : data);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return ret.toString();
    }

    private void callPage(final String script) {
        // evaluateJavascript must run on the main thread, while bridge calls arrive on a
        // background thread, so off-main calls are posted.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            evaluateJavascript(script, null);
        } else {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    evaluateJavascript(script, null);
                }
            });
        }
    }

    private class PageCallback implements Callback<Object> {
        private final String cb;

        PageCallback(String cb) {
            this.cb = cb;
        }

        @Override
        public void resolve(Object result) {
            send(0, result);
        }

        @Override
        public void reject(Object result) {
            send(1, result);
        }

        private void send(int code, Object result) {
            if (cb != null) {
                // Builds a script such as cb({"code":0,"data":...}) that calls the page function
                // named by _dscbstub.
                callPage(cb + "(" + answer(code, result) + ")");
            }
        }
    }
}
