/*
 * Translates Mintegral native advanced events into calls on the app's NativeExpressAdListener,
 * tagging show, click and close with the id chosen when the load started. A successful load is
 * delivered as a one-element list holding a NativeAdItem that points back to this callback, so the
 * item shares the same handler and id.
 */
package ads.adapter;

import com.mintegral.msdk.out.MTGNativeAdvancedHandler;
import com.mintegral.msdk.out.NativeAdvancedAdListener;
import com.mob.adsdk.AdSdk;

import java.util.ArrayList;
import java.util.List;

public class NativeCallback implements NativeAdvancedAdListener {

    public final String adId;
    public final MTGNativeAdvancedHandler handler;
    public final AdHandler.NativeExpressAdListener listener;

    public NativeCallback(UpdateHandler updateHandler, String adId, MTGNativeAdvancedHandler nativeAdvancedHandler, AdHandler.NativeExpressAdListener listener) {
        this.adId = adId;
        this.handler = nativeAdvancedHandler;
        this.listener = listener;
    }

    @Override
    public void onLoadSuccessed() {
        NativeAdItem adItem = new NativeAdItem(this);
        List<AdSdk.NativeExpressAd> adItemList = new ArrayList<>(1);
        adItemList.add(adItem);
        listener.onAdLoad(adItemList);
    }

    @Override
    public void onLoadFailed(String s) {
        // The error carries no ad object and passes the SDK's message through unchanged.
        listener.onError(null, -70006,s);
    }

    @Override
    public void onLogImpression() {
        listener.onAdShow(adId);
    }

    @Override
    public void onClick() {
        listener.onAdClick(adId);
    }

    @Override
    public void onClose() {
        listener.onAdClose(adId);
    }

    /**
     * Full-screen and leave-app events are not forwarded to the listener.
     */
    @Override
    public void showFullScreen() {
    }

    @Override
    public void closeFullScreen() {
    }

    @Override
    public void onLeaveApp() {
    }
}
