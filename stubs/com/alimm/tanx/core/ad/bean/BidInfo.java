// Stand-in for the Tanx ad SDK (not served by any registry): the bid of a loaded ad (no price without the ad server: 0).
package com.alimm.tanx.core.ad.bean;

public class BidInfo {
    public long getBidPrice() {
        return 0;
    }
}
