// Stand-in for the Tanx ad SDK (not served by any registry): a loaded feed ad.
package com.alimm.tanx.ui.ad.express;

import com.alimm.tanx.core.ad.ITanxAd;

public interface ITanxFeedExpressAd extends ITanxAd {
    void setOnFeedAdListener(OnFeedAdListener listener);

    interface OnFeedAdListener {
        void onAdClose(ITanxAd ad);

        void onAdShow(ITanxAd ad);

        void onClick(ITanxAd ad);
    }
}
