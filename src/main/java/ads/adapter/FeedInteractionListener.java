/*
 * Forwards exposure, exposure-failure and click events of one rendered feed ad to the
 * FeedAdLoader's listener, tagging each with the ad's id. An exposure failure passes the SDK code
 * with an empty message; union clicks and status changes are ignored.
 */
package ads.adapter;

import com.baidu.mobads.sdk.api.NativeResponse;

public class FeedInteractionListener implements NativeResponse.AdInteractionListener {
    public final FeedNativeAd owner;

    public FeedInteractionListener(FeedNativeAd owner) {
        this.owner = owner;
    }

    @Override
    public void onADExposed() {
        owner.outer.listener.onAdShow(owner.adId);
    }

    @Override
    public void onADExposureFailed(int code) {
        owner.outer.listener.onError(owner.adId, code, "");
    }

    @Override
    public void onAdClick() {
        owner.outer.listener.onAdClick(owner.adId);
    }

    @Override
    public void onAdUnionClick() {

    }

    @Override
    public void onADStatusChanged() {

    }
}
