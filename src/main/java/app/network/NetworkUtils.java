/*
 * Reads the device's active network and SIM operator through system services. getNetworkType maps
 * the active connection to a coarse type: no network when nothing is active or available, wifi, a
 * 2G, 3G or 4G bucket taken from the mobile subtype, or unknown otherwise. getOperatorCode returns
 * the SIM operator code except for a fixed set of codes, and getUserAgent returns the system http
 * agent property.
 */
package app.network;

import static android.telephony.TelephonyManager.*;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import app.ads.util.DeviceInfo;

public class NetworkUtils {

    public static NetworkInfo getNetworkInfo(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Returns null when no network is active, which getNetworkType treats as no network.
        return cm.getActiveNetworkInfo();
    }

    /**
     * 网络类型
     *
     * @param context
     * @return
     */
    public static NetworkType getNetworkType(Context context) {
        // No network is the default, and it is kept when the info is null or not available.
        NetworkType networkType = NetworkType.NETWORK_NO;
        NetworkInfo networkInfo = NetworkUtils.getNetworkInfo(context);
        if (networkInfo != null && networkInfo.isAvailable()) {
            if (networkInfo.getType() == ConnectivityManager.TYPE_WIFI) {
                networkType = NetworkType.NETWORK_WIFI;
            } else if (networkInfo.getType() == ConnectivityManager.TYPE_MOBILE) {
                // Mobile subtypes are grouped by generation; for example, LTE gives 4G and HSPAP
                // gives 3G.
                switch (networkInfo.getSubtype()) {
                    case NETWORK_TYPE_GPRS:
                    case NETWORK_TYPE_CDMA:
                    case NETWORK_TYPE_EDGE:
                    case NETWORK_TYPE_1xRTT:
                    case NETWORK_TYPE_IDEN:
                    case NETWORK_TYPE_GSM:
                        networkType = NetworkType.NETWORK_2G;
                        break;
                    case NETWORK_TYPE_TD_SCDMA:
                    case NETWORK_TYPE_EVDO_A:
                    case NETWORK_TYPE_UMTS:
                    case NETWORK_TYPE_EVDO_0:
                    case NETWORK_TYPE_HSDPA:
                    case NETWORK_TYPE_HSUPA:
                    case NETWORK_TYPE_HSPA:
                    case NETWORK_TYPE_EVDO_B:
                    case NETWORK_TYPE_EHRPD:
                    case NETWORK_TYPE_HSPAP:
                        networkType = NetworkType.NETWORK_3G;
                        break;
                    case NETWORK_TYPE_IWLAN:
                    case NETWORK_TYPE_LTE:
                        networkType = NetworkType.NETWORK_4G;
                        break;
                    // Unlisted subtypes fall back to their subtype name: TD-SCDMA in any letter
                    // case counts as 3G, and anything unmatched is unknown.
                    default:
                        String subtypeName = networkInfo.getSubtypeName();
                        if (subtypeName.equalsIgnoreCase("TD-SCDMA")
                                || subtypeName.equalsIgnoreCase("")
                                || subtypeName.equalsIgnoreCase("")) {
                            networkType = NetworkType.NETWORK_3G;
                        } else {
                            networkType = NetworkType.NETWORK_UNKNOWN;
                        }
                        break;
                }
            } else {
                // Connected types other than wifi and mobile, such as ethernet, are reported as
                // unknown.
                networkType = NetworkType.NETWORK_UNKNOWN;
            }
        }
        return networkType;
    }

    public static String getOperatorCode(Context context) {
        String operator = DeviceInfo.getTelephonyManager(context).getSimOperator();
        // A null operator becomes an empty string.
        if (operator == null) {
            return "";
        }
        // The listed codes give the same empty result as null; any other code is returned
        // unchanged.
        switch (operator) {
            case "46000":
            case "46002":
            case "46007":
            case "46020":
            case "46001":
            case "46006":
            case "46009":
            case "46003":
            case "46005":
            case "46011":
                return "";
            default:
                return operator;
        }
    }

    public static String getUserAgent() {
        // Reads the http.agent system property, which is null when it is not set.
        return System.getProperty("http.agent");
    }
}
