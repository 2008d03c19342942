/*
 * Turns each loaded ad entity into a native express ad and reports the growing list to the
 * listener. Every successful load makes a view through the factory under a random id, wraps it,
 * appends it to the list the provider passed in, and hands over the whole list.
 */
package ads.adapter;

import android.app.Activity;

import ads.adapter.AdHandler.NativeExpressAdListener;
import app.loader.AdLoadCallback;
import app.ads.util.DigestUtil;
import ads.util.StringDecoder;

import ads.view.NativeAdView;
import ads.view.NativeAdViewFactory;

import app.model.AdEntity;

import java.util.List;

public class NativeExpressCallback implements AdLoadCallback {

    public final NativeExpressAdListener listener;
    public final Activity activity;
    public final float width;
    /**
     * The list is shared with the provider; this callback only appends to it, so earlier entries
     * stay.
     */
    public final List list;

    public NativeExpressCallback(SdkAdProvider sdkAdProvider, NativeExpressAdListener listener, Activity context, float width, List list) {
        this.listener = listener;
        this.activity = context;
        this.width = width;
        this.list = list;
    }

    @Override
    public void onAdLoaded(AdEntity entity) {
        if (entity == null) {
            // The first argument is null because no ad exists to attach to the error.
            listener.onError(null, -60000, StringDecoder.decode(""));
            return;
        }
        final float aspectRatio = AdEntity.getAspectRatio(entity);
        final String adId = DigestUtil.createRandomId();
        final NativeAdView adView = NativeAdViewFactory.createAdView(activity, entity, adId, aspectRatio, width, listener);
        list.add(new NativeExpressAdWrapper(this, adId, adView, width));
        // The listener receives the whole list on every load, not just the new item.
        listener.onAdLoad(list);
    }


    @Override
    public void onError(int code, String msg) {
        // Errors carry no ad, matching the null-entity case.
        listener.onError(null, code, msg);
    }

}
