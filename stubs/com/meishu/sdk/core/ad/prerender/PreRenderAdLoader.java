// Stand-in for the Meishu ad SDK (not served by any registry): loads count pre-rendered ads of the asked size (dp).
package com.meishu.sdk.core.ad.prerender;

import android.app.Activity;

import com.meishu.sdk.core.ad.recycler.RecyclerAdData;
import com.meishu.sdk.core.ad.recycler.RecyclerAdListener;
import com.meishu.sdk.core.loader.AdLoaderBase;
import com.meishu.sdk.core.loader.PlaceholderAd;

import java.util.ArrayList;
import java.util.List;

public class PreRenderAdLoader extends AdLoaderBase<List<RecyclerAdData>> {
    private final int count;
    private final float width;
    private final float height;

    public PreRenderAdLoader(Activity activity, String posId, int count, RecyclerAdListener listener, float width, float height) {
        super(activity, posId, listener);
        this.count = count;
        this.width = width;
        this.height = height;
    }

    @Override
    protected List<RecyclerAdData> createAds() {
        float density = activity.getResources().getDisplayMetrics().density;
        List<RecyclerAdData> list = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            list.add(newAd(PlaceholderAd.RECYCLER, Math.round(width * density), Math.round(height * density)));
        }
        return list;
    }
}
