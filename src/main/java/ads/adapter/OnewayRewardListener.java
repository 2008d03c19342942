/*
 * Adapts Oneway rewarded-video callbacks for an AdHandler.RewardAdListener. Three one-shot rules
 * are enforced: readiness is suppressed once the caller cancels, only the first error is
 * forwarded, and the SDK ad is destroyed at most once. The ads array is shared with OnewayAdapter
 * and OnewayRewardReady, so all three act on the same SDK object.
 */
package ads.adapter;

import ads.config.ConfigResponse;
import ads.util.StringDecoder;

import mobi.oneway.export.Ad.OWRewardedAd;
import mobi.oneway.export.AdListener.OWRewardedAdListener;
import mobi.oneway.export.enums.OnewayAdCloseType;
import mobi.oneway.export.enums.OnewaySdkError;

public class OnewayRewardListener implements OWRewardedAdListener {

    /**
     * Set by destroyAd. It makes repeated terminal callbacks, such as an error finish followed by
     * a close, destroy the ad only once.
     */
    public boolean destroyed;
    public boolean errorReported;

    /**
     * The caller owns this array. Only its first element is read, at readiness time.
     */
    public final boolean[] cancelled;
    public final AdHandler.RewardAdListener listener;
    public final ConfigResponse.AdRequest request;
    public final OWRewardedAd[] ads;

    public OnewayRewardListener(OnewayAdapter owner,
                                boolean[] isCancelled,
                                AdHandler.RewardAdListener listener,
                                ConfigResponse.AdRequest request,
                                OWRewardedAd[] ads) {
        this.cancelled = isCancelled;
        this.listener = listener;
        this.request = request;
        this.ads = ads;
    }

    // only the first error reaches the listener
    public final void reportError(int errorCode, String errorString) {
        if (!errorReported) {
            errorReported = true;
            listener.onError(errorCode, errorString);
        }
    }

    @Override
    public void onAdReady() {
        // After a cancel, neither onRewardReady nor onVideoCached is sent; later callbacks are
        // still forwarded.
        if (cancelled[0]) {
            return;
        }
        listener.onRewardReady(new OnewayRewardReady(this));
        listener.onVideoCached();
    }

    @Override
    public void onAdShow(String s) {
        listener.onAdShow();
    }

    @Override
    public void onAdClick(String s) {
        listener.onAdClick();
    }

    @Override
    public void onAdFinish(String s, OnewayAdCloseType onewayAdCloseType, String s1) {
        // An ERROR finish reports -90200 and destroys the ad. COMPLETED sends video-complete and
        // then the reward. Any other close type does nothing here.
        if (onewayAdCloseType == OnewayAdCloseType.ERROR) {
            reportError(-90200,
                    StringDecoder.decode(""));
            destroyAd();
        } else if (onewayAdCloseType == OnewayAdCloseType.COMPLETED) {
            listener.onVideoComplete();
            // The reward is reported with null because the SDK's close-type data is not passed on.
            listener.onReward(null);
        }
    }

    @Override
    public void onAdClose(String s, OnewayAdCloseType onewayAdCloseType) {
        listener.onAdClose();
        // Closing always destroys the ad. If an error finish already destroyed it, the flag turns
        // this call into a no-op.
        destroyAd();
    }

    @Override
    public void onSdkError(OnewaySdkError onewaySdkError, String s) {
        // The code is derived from the enum position. For example, ordinal 3 gives -90000 - 3 =
        // -90003, so each SDK error maps to its own negative code.
        reportError(-90000 - onewaySdkError.ordinal(), s);
        destroyAd();
    }

    public final void destroyAd() {
        if (!destroyed) {
            destroyed = true;
            ads[0].destory();
        }
    }
}
