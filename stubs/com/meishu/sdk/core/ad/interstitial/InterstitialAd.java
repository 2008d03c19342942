// Stand-in for the Meishu ad SDK (not served by any registry): a loaded interstitial.
package com.meishu.sdk.core.ad.interstitial;

import com.meishu.sdk.core.loader.InteractionListener;

public interface InterstitialAd {
    void setInteractionListener(InteractionListener listener);

    void showAd();
}
