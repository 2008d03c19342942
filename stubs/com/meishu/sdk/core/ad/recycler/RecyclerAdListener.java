// Stand-in for the Meishu ad SDK (not served by any registry): callbacks of list ads.
package com.meishu.sdk.core.ad.recycler;

import com.meishu.sdk.core.loader.IAdLoadListener;

import java.util.List;

public interface RecyclerAdListener extends IAdLoadListener<List<RecyclerAdData>> {
}
