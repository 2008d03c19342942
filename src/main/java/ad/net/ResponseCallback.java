/*
 * Callback whose subclass type argument tells HttpClient how to parse the reply, and whose Handler
 * decides which thread runs onResponse or onFailure.
 */
package ad.net;

import android.os.Handler;
import android.os.Looper;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * 请求回调, 在指定的 Looper 上回调; 返回内容按声明的类型解析
 */
public abstract class ResponseCallback<T> {
    public final Handler handler;

    public ResponseCallback(Looper looper) {
        handler = new Handler(looper);
    }

    /**
     * @param mainThread true 在主线程回调, false 在请求线程回调
     */
    public ResponseCallback(boolean mainThread) {
        // Passing false leaves handler null, so deliver runs the result directly on the request's
        // worker thread.
        handler = mainThread ? new Handler(Looper.getMainLooper()) : null;
    }

    /** 声明的返回内容类型 */
    public Type getResponseType() {
        // Works only for a class that directly extends ResponseCallback with a concrete argument:
        // new ResponseCallback<ApiResponse<PolicyData>>(true){...} yields ApiResponse<PolicyData>.
        // In any other case Object.class is returned and Gson builds generic maps and lists.
        Type type = getClass().getGenericSuperclass();
        if (type instanceof ParameterizedType) {
            return ((ParameterizedType) type).getActualTypeArguments()[0];
        }
        return Object.class;
    }

    public final void deliver(Runnable runnable) {
        if (handler == null) {
            runnable.run();
        } else {
            handler.post(runnable);
        }
    }

    public abstract void onResponse(HttpRequest request, HttpResponse<T> response);

    public abstract void onFailure(HttpRequest request, Throwable error);
}
