/*
 * Reports ad touches and display sizes to the ad server. Each report builds form parameters with
 * the ad id and a type, adds its own fields and posts them to the track endpoint through the
 * shared HTTP client. The response is ignored.
 */
package d2.track;

import android.os.Looper;

import ad.net.HttpRequest;
import ad.net.HttpResponse;
import ad.net.RequestParams;
import ad.net.ResponseCallback;
import app.ads.util.Singletons;
import app.loader.AdLoader;
import app.model.AdEntity;

/**
 * 向广告服务器上报广告的点击位置和展示尺寸
 */
public class AdTracker {
    public static final AdTracker INSTANCE = new AdTracker();

    public static AdTracker getInstance() {
        return INSTANCE;
    }

    /** 点击: 按下/抬起坐标及视图尺寸 */
    public void reportTouch(AdEntity entity, int type, TouchRecord touch) {
        // Sends the id, the type and ten touch fields, all as strings; a downX of 12.5 is sent as
        // "12.5".
        RequestParams params = newParams(entity, type);
        params.put("downX", String.valueOf(touch.downX));
        params.put("downY", String.valueOf(touch.downY));
        params.put("downRawX", String.valueOf(touch.downRawX));
        params.put("downRawY", String.valueOf(touch.downRawY));
        params.put("upX", String.valueOf(touch.upX));
        params.put("upY", String.valueOf(touch.upY));
        params.put("upRawX", String.valueOf(touch.upRawX));
        params.put("upRawY", String.valueOf(touch.upRawY));
        params.put("width", String.valueOf(touch.width));
        params.put("height", String.valueOf(touch.height));
        send(params);
    }

    /** 展示: 广告视图尺寸 */
    public void reportSize(AdEntity entity, int type, int width, int height) {
        RequestParams params = newParams(entity, type);
        params.put("width", String.valueOf(width));
        params.put("height", String.valueOf(height));
        send(params);
    }

    public final RequestParams newParams(AdEntity entity, int type) {
        RequestParams params = new RequestParams();
        // Every report carries the ad id and the caller's type code, written as a string.
        params.put("id", entity.getId());
        params.put("type", String.valueOf(type));
        return params;
    }

    public final void send(RequestParams params) {
        // Both callbacks are empty and run on the main looper, so failures are neither retried nor
        // passed to the caller.
        Singletons.getInstance().post(AdLoader.getServerUrl() + "track", params, new ResponseCallback<Object>(Looper.getMainLooper()) {
            @Override
            public void onResponse(HttpRequest request, HttpResponse<Object> response) {
            }

            @Override
            public void onFailure(HttpRequest request, Throwable error) {
            }
        });
    }
}
