// Stand-in for the Meishu ad SDK (not served by any registry): banner callbacks.
package com.meishu.sdk.core.ad.banner;

import com.meishu.sdk.core.loader.IAdLoadListener;

public interface BannerAdListener extends IAdLoadListener<IBannerAd> {
}
