/*
 * Posts ad requests to the configured server through the shared HttpClient and turns each reply
 * into AdLoadCallback calls. init stores the app keys and package name that every request sends,
 * so it has to run before loadAd; otherwise those parameters are null. The server base is read
 * from a system property each time a request is built.
 */
package app.loader;

import android.content.Context;
import android.os.Looper;
import android.text.TextUtils;

import ad.model.ApiResponse;
import ad.net.HttpRequest;
import ad.net.HttpResponse;
import ad.net.RequestParams;
import ad.net.ResponseCallback;
import app.ads.util.Singletons;
import app.model.AdEntity;

import java.util.List;

/**
 * 向广告服务器请求广告. 服务器地址由设置项(系统属性 adsdk.server, 如 http://127.0.0.1:8765/)给出
 */
public class AdLoader {
    public static final String SERVER_PROPERTY = "adsdk.server";
    public static final AdLoader INSTANCE = new AdLoader();

    public String wxAppId;
    public String appKey;
    public String extra;
    public String packageName;

    public static AdLoader getInstance() {
        return INSTANCE;
    }

    /** 广告服务器地址, 未设置时为空 */
    public static String getServerUrl() {
        String url = System.getProperty(SERVER_PROPERTY, "");
        // A trailing slash is added when missing, so a base of host:8765 still yields
        // host:8765/ad; an unset property stays empty, and the request path is then just ad.
        return url.isEmpty() || url.endsWith("/") ? url : url + "/";
    }

    public void init(Context context, String wxAppId, String appKey, String extra) {
        this.wxAppId = wxAppId;
        this.appKey = appKey;
        this.extra = extra;
        this.packageName = context.getPackageName();
    }

    /**
     * @param type 广告类型: 201 横幅, 202 开屏, 203 插页, 205 激励, 207 信息流
     */
    public void loadAd(Context context, String placementId, int type, int width, int height, int count, final AdLoadCallback callback) {
        RequestParams params = new RequestParams();
        params.put("appKey", appKey);
        params.put("wxAppId", wxAppId);
        params.put("extra", extra);
        params.put("packageName", packageName);
        params.put("placementId", placementId);
        params.put("type", String.valueOf(type));
        params.put("width", String.valueOf(width));
        params.put("height", String.valueOf(height));
        params.put("count", String.valueOf(count));
        // The callback is built with the main Looper, so results arrive on the main thread.
        Singletons.getInstance().post(getServerUrl() + "ad", params, new ResponseCallback<ApiResponse<List<AdEntity>>>(Looper.getMainLooper()) {
            @Override
            public void onResponse(HttpRequest request, HttpResponse<ApiResponse<List<AdEntity>>> response) {
                ApiResponse<List<AdEntity>> body = response.getBody();
                // There are four outcomes. No body gives -70001 with the HTTP code. A nonzero
                // server code is passed on with its message. An empty or missing list gives one
                // onAdLoaded(null). Otherwise onAdLoaded runs once per entity, in list order.
                if (body == null) {
                    callback.onError(-70001, "广告请求失败: " + response.getCode());
                } else if (body.getCode() != 0) {
                    callback.onError(body.getCode(), body.getMessage());
                } else if (body.getData() == null || body.getData().isEmpty()) {
                    callback.onAdLoaded(null);
                } else {
                    for (AdEntity entity : body.getData()) {
                        callback.onAdLoaded(entity);
                    }
                }
            }

            @Override
            public void onFailure(HttpRequest request, Throwable error) {
                // A transport failure reuses -70001, the same code as a reply without a body.
                callback.onError(-70001, "广告请求失败: " + error.getMessage());
            }
        });
    }
}
