// Stand-in for the content SDK's host switcher (not served by any registry): each host type ("cdn")
// has a list of hosts from the setting "ksad.<type>" (a comma-separated system property); a URL is
// resolved onto the current host, and a network failure moves the type on to its next host.
package com.kwad.sdk.core.network.idc;

import android.net.Uri;

import java.util.HashMap;
import java.util.Map;

public class IdcManager {

    public static final class Holder {
        private static final IdcManager INSTANCE = new IdcManager();

        public static IdcManager getInstance() {
            return INSTANCE;
        }
    }

    private final Map<String, Integer> mCurrent = new HashMap<>();

    private String[] hosts(String type) {
        String hosts = System.getProperty("ksad." + type);
        return hosts == null || hosts.isEmpty() ? new String[0] : hosts.split(",");
    }

    private synchronized String currentHost(String type) {
        String[] hosts = hosts(type);
        if (hosts.length == 0) {
            return null;
        }
        Integer index = mCurrent.get(type);
        return hosts[(index == null ? 0 : index) % hosts.length];
    }

    /** Puts the URL's path and query onto the type's current host; with no host set it stays as it is. */
    public String resolveUrl(String url, String type) {
        String host = currentHost(type);
        if (host == null) {
            return url;
        }
        Uri uri = Uri.parse(url);
        Uri base = Uri.parse(host);
        return uri.buildUpon().scheme(base.getScheme()).encodedAuthority(base.getEncodedAuthority()).build().toString();
    }

    public synchronized void reportFailure(String url, String type, boolean isNetworkError) {
        String host = currentHost(type);
        if (isNetworkError && host != null && url.startsWith(host)) {
            Integer index = mCurrent.get(type);
            mCurrent.put(type, (index == null ? 0 : index) + 1);
        }
    }
}
