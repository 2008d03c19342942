// Stand-in for the Oneway ad SDK (not served by any registry): configured with the app's id.
package mobi.oneway.export.Ad;

import android.content.Context;
import android.text.TextUtils;

public class OnewaySdk {
    private static String publishId;

    public static void configure(Context context, String appId) {
        publishId = appId;
    }

    static boolean isConfigured() {
        return !TextUtils.isEmpty(publishId);
    }
}
