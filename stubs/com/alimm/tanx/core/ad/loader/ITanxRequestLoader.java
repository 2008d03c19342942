// Stand-in for the Tanx ad SDK (not served by any registry): hands the media's bidding results to the SDK.
package com.alimm.tanx.core.ad.loader;

import com.alimm.tanx.core.ad.ITanxAd;

import java.util.List;

public interface ITanxRequestLoader {
    /** Answers (on the main looper) with the ads that won their bidding. */
    <T extends ITanxAd> void biddingResult(List<T> ads, OnBiddingListener<T> listener);

    interface OnBiddingListener<T extends ITanxAd> {
        void onResult(List<T> ads);
    }
}
