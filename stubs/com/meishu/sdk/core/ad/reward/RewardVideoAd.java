// Stand-in for the Meishu ad SDK (not served by any registry): a loaded reward video.
package com.meishu.sdk.core.ad.reward;

import com.meishu.sdk.core.loader.AdData;
import com.meishu.sdk.core.loader.InteractionListener;

public interface RewardVideoAd {
    void setInteractionListener(InteractionListener listener);

    void setMediaListener(RewardAdMediaListener listener);

    AdData getData();

    void showAd();
}
