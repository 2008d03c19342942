/*
 * Turns a batch of pre-rendered feed ads into AdSdk.NativeExpressAd items for
 * AdHandler.NativeExpressAdListener. Nothing happens on load. On ready, each item gets a fresh
 * random id and is wrapped in a RecyclerResult that shares this listener and its activity, and the
 * whole list is delivered in one call. Exposure, close and failure events name no single item, so
 * they are forwarded with a null first argument.
 */
package ads.adapter;

import android.app.Activity;

import com.meishu.sdk.core.ad.recycler.RecyclerAdData;
import com.meishu.sdk.core.ad.recycler.RecyclerAdListener;
import com.meishu.sdk.core.loader.AdPlatformError;
import com.mob.adsdk.AdSdk;

import app.ads.util.DigestUtil;
import ads.util.StringDecoder;

import java.util.ArrayList;
import java.util.List;

public class RecyclerListener implements RecyclerAdListener {

    public final AdHandler.NativeExpressAdListener listener;

    /**
     * Passed to bindAdToView when a RecyclerResult renders.
     */
    public final Activity activity;

    public RecyclerListener(SdkAdapter adapter, AdHandler.NativeExpressAdListener listener, Activity activity) {
        this.listener = listener;
        this.activity = activity;
    }

    public void handleLoadedAd(List<RecyclerAdData> list) {

    }

    public void handleReadyAd(List<RecyclerAdData> list) {
        // A null or empty batch becomes a single error -80001, so an empty list is never
        // delivered.
        if (list == null || list.isEmpty()) {
            listener.onError(null, -80001, StringDecoder.decode(""));
            return;
        }
        // Sized to the batch, one wrapper per item in SDK order; for example, a batch of 3 yields
        // 3 items with 3 distinct ids.
        List<AdSdk.NativeExpressAd> result = new ArrayList<>(list.size());
        for(RecyclerAdData ad : list) {
            String id = DigestUtil.createRandomId();
            result.add(new RecyclerResult(this, id, ad));
        }
        listener.onAdLoad(result);
    }

    @Override
    public void onAdClosed() {
        listener.onAdClose(null);
    }

    @Override
    public void onAdLoaded(List<RecyclerAdData> recyclerAdDatas) {
        handleLoadedAd(recyclerAdDatas);
    }

    @Override
    public void onAdReady(List<RecyclerAdData> recyclerAdDatas) {
        handleReadyAd(recyclerAdDatas);
    }

    @Override
    public void onAdExposure() {
        listener.onAdShow(null);
    }

    @Override
    public void onAdError() {

    }

    @Override
    public void onAdPlatformError(AdPlatformError error) {
        listener.onError(null, error.getCode(), error.getMessage());
    }

    @Override
    public void onAdRenderFail(String s, int code) {
        listener.onError(null, code, s);
    }
}
