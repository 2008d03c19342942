/*
 * Turns qq.e unified native ad results into AdSdk.DrawVideoAd objects for a DrawAdListener. Each
 * loaded item is wrapped in a NativeDrawVideoAd with a fresh random id, and the whole batch is
 * delivered in a single onAdLoad call. A no-fill from the SDK and a null or empty result list both
 * end in onError with a null ad id.
 */
package ads.adapter;

import android.app.Activity;

import com.mob.adsdk.AdSdk;
import com.qq.e.ads.nativ.NativeADUnifiedListener;
import com.qq.e.ads.nativ.NativeUnifiedADData;
import com.qq.e.comm.util.AdError;

import app.ads.util.DigestUtil;
import ads.util.StringDecoder;

import java.util.ArrayList;
import java.util.List;

public class NativeAdLoadListener implements NativeADUnifiedListener {
    public final GdtAdapter                 adapter;
    public final AdHandler.DrawAdListener listener;
    public final Activity activity;

    public NativeAdLoadListener(final GdtAdapter gdtAdapter, final AdHandler.DrawAdListener listener, final Activity activity) {
        this.adapter = gdtAdapter;
        this.listener = listener;
        this.activity = activity;
    }

    @Override
    public void onADLoaded(final List<NativeUnifiedADData> nativeAds) {
        // A successful callback with nothing in it is treated as a failure, so onAdLoad never
        // receives an empty list.
        if (nativeAds == null || nativeAds.isEmpty()) {
            listener.onError(null, -20000, StringDecoder.decode(""));
            return;
        }
        List<AdSdk.DrawVideoAd> ads = new ArrayList<>(nativeAds.size());
        for (NativeUnifiedADData data : nativeAds) {
            // The id is created here rather than read from the SDK data, so every wrapped ad gets
            // a new id on each load.
            String adId = DigestUtil.createRandomId();
            ads.add(new NativeDrawVideoAd(this, adId, data));
        }
        listener.onAdLoad(ads);
    }

    @Override
    public void onNoAD(final AdError adError) {
        // The SDK error code and message are passed through unchanged.
        listener.onError(null, adError.getErrorCode(), adError.getErrorMsg());
    }
}
