// Stand-in for the Tanx ad SDK (not served by any registry): a loaded ad.
package com.alimm.tanx.core.ad;

import android.view.View;

import com.alimm.tanx.core.ad.bean.BidInfo;
import com.alimm.tanx.core.ad.bean.TanxBiddingInfo;

public interface ITanxAd {
    BidInfo getBidInfo();

    void setBiddingResult(TanxBiddingInfo info);

    TanxBiddingInfo getBiddingResult();

    View getAdView();
}
