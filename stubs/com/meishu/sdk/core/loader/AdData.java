// Stand-in for the Meishu ad SDK (not served by any registry): the data of a loaded ad.
package com.meishu.sdk.core.loader;

public class AdData {
    /** No bid price without the ad server. */
    public int getPrice() {
        return 0;
    }
}
