/*
 * Receives feed results for BannerHandler.loadNativeExpressAd2 and wraps up to count
 * XAdNativeResponse items as FeedNativeAd objects, each with a fresh random id. The activity and
 * listener kept here are read later by FeedNativeAd and its listeners when they render and report
 * events by ad id.
 */
package ads.adapter;

import android.app.Activity;

import com.baidu.mobads.sdk.api.BaiduNativeManager;
import com.baidu.mobads.sdk.api.NativeResponse;
import com.baidu.mobads.sdk.api.XAdNativeResponse;
import com.mob.adsdk.AdSdk;

import app.ads.util.DigestUtil;
import ads.util.StringDecoder;

import java.util.ArrayList;
import java.util.List;

public class FeedAdLoader implements BaiduNativeManager.FeedAdListener {
    public final AdHandler.NativeExpressAdListener listener;
    public final int count;
    public final Activity activity;

    public FeedAdLoader(BannerHandler baiduAdNetwork, AdHandler.NativeExpressAdListener outer, int count, Activity activity) {
        this.listener = outer;
        this.count = count;
        this.activity = activity;
    }

    @Override
    public void onNativeLoad(List<NativeResponse> list) {
        // A null or empty list is reported as a single error with no ad id.
        if (list == null || list.isEmpty()) {
            listener.onError(null, -40004, StringDecoder.decode(""));
            return;
        }

        List<AdSdk.NativeExpressAd> out = new ArrayList<>(list.size());
        int i = 0;
        for (NativeResponse response : list) {
            // i counts every entry, including unsupported ones. With count 2 and three responses,
            // only the first two are examined; if the second is not an XAdNativeResponse, one ad
            // is delivered and one error is sent. With count 0 or below the loop exits at once.
            i++;
            if (i > count)
                break;

            String adId = DigestUtil.createRandomId();

            if (response instanceof XAdNativeResponse) {
                out.add(new FeedNativeAd(this, adId, (XAdNativeResponse) response));
            } else {
                // Other response types get an error tagged with the id just made and a fixed
                // unsupported-type message.
                listener.onError(adId, -40004, "广告类型不支持");
            }
        }
        // onAdLoad is skipped when nothing was wrapped, so the caller then sees only the per-item
        // errors, or no callback at all when count is 0 or below.
        if (!out.isEmpty()) {
            listener.onAdLoad(out);
        }
    }

    @Override
    public void onNativeFail(int code, String msg) {
        listener.onError(null, code, msg);
    }

    @Override
    public void onNoAd(int code, String msg) {
        listener.onError(null, code, msg);
    }

    @Override
    public void onVideoDownloadSuccess() {

    }

    @Override
    public void onVideoDownloadFailed() {

    }

    @Override
    public void onLpClosed() {

    }

}
