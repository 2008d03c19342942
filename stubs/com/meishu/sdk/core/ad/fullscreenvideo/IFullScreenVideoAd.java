// Stand-in for the Meishu ad SDK (not served by any registry): a loaded full-screen video.
package com.meishu.sdk.core.ad.fullscreenvideo;

import com.meishu.sdk.core.loader.InteractionListener;

public interface IFullScreenVideoAd {
    void setInteractionListener(InteractionListener listener);

    void showAd();
}
