/*
 * Sends init and ad event reports to one endpoint under SdkInfo's config URL. sendInit and
 * sendEvent each build a map of short keys, wrap it in an ApiRequest with a path constant and the
 * user id from adConfig, and pass it to postRequest. postRequest only logs HTTP, body and
 * server-code failures; nothing is retried. setAdConfig must be called before either send, because
 * both read the user id from adConfig.
 */
package ad.setup;

import android.content.Context;

import com.mob.adsdk.AdConfig;

import ad.log.Logger;
import ad.model.ApiRequest;
import ad.model.ApiResponse;
import ad.net.HttpRequest;
import ad.net.HttpResponse;
import ad.net.ResponseCallback;
import ad.util.AppUtils;
import app.ads.util.DeviceInfo;
import app.ads.util.Singletons;
import ads.util.StringDecoder;

import java.util.HashMap;
import java.util.Map;

/**
 * 上报广告事件
 */
public class EventReporter {

    public final static String LOG_PREFIX = StringDecoder.decode("=:+:3");

    /**
     * The single instance is created when this holder class is first loaded.
     */
    public static class InstanceHolder {
        public static EventReporter instance = new EventReporter();

        public static EventReporter get() {
            return instance;
        }
    }

    public static EventReporter getInstance() {
        return InstanceHolder.get();
    }

    /**
     * Path constants passed into ApiRequest to tell an init report from an event report.
     */
    public final static String initPath = StringDecoder.decode("knnnnn");
    public final static String eventPath = StringDecoder.decode("knnnnf");

    static {
        StringDecoder.decode("knnnmn");
    }

    public AdConfig adConfig;

    public void setAdConfig(AdConfig adConfig) {
        this.adConfig = adConfig;
    }

    public void sendInit(Context context) {
        Map map = new HashMap<String, Object>();
        map.put(StringDecoder.decode("8"), StringDecoder.decode("=:"));
        // Sent as 1 or 0 rather than a boolean.
        int oaid = AppUtils.isOaidSupported(context) ? 1 : 0;
        map.put(StringDecoder.decode("5+U0+*=22"), oaid);
        String appName = DeviceInfo.getAppName(context);
        map.put(StringDecoder.decode("0"), appName);
        String packageName = context.getPackageName();
        map.put(StringDecoder.decode("."), packageName);
        // Throws if setAdConfig has not been called yet.
        ApiRequest request = new ApiRequest(initPath, adConfig.getUserId(), map);
        postRequest(request);
    }

    public static String getLogTag() {
        return LOG_PREFIX;
    }

    /**
     * Fixed fields cover the ad, placement, network unit, event type and error; reportBlocked, for
     * example, sends type 8.
     */
    public void sendEvent(String adId, String usage,
                          String placementId, String network, String networkUnitId, int event, int errorCode, String errorMsg, Object... args) {
        Map map = new HashMap<String, Object>();
        map.put(StringDecoder.decode("5"), adId);
        map.put(StringDecoder.decode("*"), usage);
        map.put(StringDecoder.decode(")"), placementId);
        map.put(StringDecoder.decode("("), network);
        map.put(StringDecoder.decode("()"), networkUnitId);
        map.put(StringDecoder.decode("9"), event);
        map.put(StringDecoder.decode(";"), errorCode);
        map.put(StringDecoder.decode("1"), errorMsg);
        // 附加参数按键、值成对传入
        for (int i = 0; i < args.length; i += 2) {
            map.put((String) args[i], args[i + 1]);
        }
        ApiRequest request = new ApiRequest(eventPath, adConfig.getUserId(), map);
        postRequest(request);
    }

    /**
     * In test mode getConfigUrl returns the test URL, so reports go there too.
     */
    public final void postRequest(ApiRequest request) {
        String postUrl = SdkInfo.getInstance().getConfigUrl()
                + StringDecoder.decode("o:=*=q,9./,*o,9./,*Z=*=o).2/=:");
        Singletons.getInstance().post(postUrl, request, new ResponseCallback<ApiResponse>(true) {

            @Override
            public void onResponse(HttpRequest request, HttpResponse<ApiResponse> response) {
                // The body is inspected only when the HTTP status is successful.
                if (!response.isSuccessful()) {
                    Logger.warn(getLogTag(),
                            StringDecoder.decode(";/:9a")
                                    + response.getCode());
                    return;
                }
                ApiResponse resp = response.getBody();
                if (resp == null) {
                    Logger.warn(getLogTag(),
                            StringDecoder.decode("</:%a0)22"));
                } else if (resp.getCode() != 0) {
                    Logger.warn(getLogTag(),
                            StringDecoder.decode("9,,[/:9a")
                                    + resp.getCode() + StringDecoder.decode("~9,,Q+7a")
                                    + resp.getMessage());
                }
            }

            @Override
            public void onFailure(HttpRequest request, Throwable error) {
                Logger.warn(getLogTag(), error.getMessage());
            }

        });
    }

}
