/*
 * Holds the AdConfig and the service base URLs, and registers common request parameters on the
 * shared HTTP client. init must run before any getter, since every getter dereferences adConfig.
 * Each getter returns the test URL when adConfig.isTest() is true and its own URL otherwise.
 */
package ad.setup;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.os.Build;

import com.mob.adsdk.AdConfig;

import ads.crypto.Crypto;
import ad.net.HttpClient;
import ad.util.AppUtils;
import app.ads.util.DeviceInfo;
import app.ads.util.Singletons;
import ads.util.StringDecoder;

/**
 * SDK使用过程中用到的信息
 */
public class SdkInfo {

    public AdConfig adConfig;
    public String reportUrl;
    public String testConfigUrl;
    public String logUrl;
    public String configUrl;
    public String statsUrl;

    /**
     * The single instance is created when this holder class is first loaded.
     */
    public static class InstanceHolder {
        public static SdkInfo instance = new SdkInfo();

        public static SdkInfo get() {
            return instance;
        }
    }

    public static SdkInfo getInstance() {
        return InstanceHolder.get();
    }

    public void init(Context context, AdConfig adConfig) {
        this.adConfig = adConfig;
        HttpClient instance = Singletons.getInstance();
        // Common parameters added here go with every request on the shared client: the app id,
        // device id, a fixed SDK version string, the Android API level and, when available, the
        // host app's version.
        instance.addCommonParam(StringDecoder.decode("=..U:"), this.adConfig.getAppId());
        instance.addCommonParam(StringDecoder.decode(":9(5;9U:"), DeviceInfo.getDeviceId(context));
        String sdkVersionName = "2.7.16(139)";
        instance.addCommonParam(StringDecoder.decode("=..H9,+5/0"), sdkVersionName);
        instance.addCommonParam(StringDecoder.decode("/+J%.9"), StringDecoder.decode("=0:,/5:"));
        instance.addCommonParam(StringDecoder.decode("/+H9,+5/0"), String.valueOf(Build.VERSION.SDK_INT));
        PackageInfo packageInfo = AppUtils.getPackageInfo(context);
        if (packageInfo != null) {
            // Formatted as versionName(versionCode), for example "1.2(12)".
            String appVersionName = packageInfo.versionName + "(" + packageInfo.versionCode + ")";
            instance.addCommonParam(StringDecoder.decode("6/+*H9,+5/0"), appVersionName);
        }
        instance.setDebug(false);
        // The host part is derived from the app id and the app's assets; each URL below is a fixed
        // prefix plus this host, except reportUrl, which is a fixed full string.
        String url = Crypto.decodeHost(this.adConfig.getAppId(),
                context.getResources().getAssets());
        this.testConfigUrl = StringDecoder.decode("6**.doo=.5q-=l") + url;
        StringDecoder.decode("6**.+doo=.5");
        this.logUrl = StringDecoder.decode("6**.+doo;:0") + url;
        this.configUrl = StringDecoder.decode("6**.+doo:,") + url;
        this.statsUrl = StringDecoder.decode("6**.+doo+") + url;
        this.reportUrl = StringDecoder.decode("6**.+doo/.90p<2//1=:p;0");
    }

    /**
     * Base URL for the settings and policy requests.
     */
    public String getLogUrl() {
        return adConfig.isTest() ? testConfigUrl : logUrl;
    }

    public String getConfigUrl() {
        return adConfig.isTest() ? testConfigUrl : configUrl;
    }

    public String getStatsUrl() {
        return adConfig.isTest() ? testConfigUrl : statsUrl;
    }

    public String getReportUrl() {
        return adConfig.isTest() ? testConfigUrl : reportUrl;
    }

}
