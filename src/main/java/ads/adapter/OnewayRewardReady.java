/*
 * Wraps a loaded Oneway rewarded ad as the RewardAd handed to the caller. Priority comes from the
 * original request. eCPM is reported as -1 and bid notifications are ignored. show plays the SDK
 * object held in the listener's shared array.
 */
package ads.adapter;

import android.app.Activity;

public class OnewayRewardReady implements AdHandler.RewardAd {

    public final OnewayRewardListener owner;

    public OnewayRewardReady(OnewayRewardListener owner) {
        this.owner = owner;
    }

    @Override
    public int getPriority() {
        // Uses the configured request priority; this wrapper has no bid price.
        return owner.request.getPriority();
    }

    @Override
    public int getECPM() {
        return -1;
    }

    @Override
    public void sendWinNotification(int secondPrice) {    }

    @Override
    public void sendLossNotification(int winBid, int lossReason, String attr) {    }

    @Override
    public void show(Activity activity) {
        // Reads ads[0] at show time. OnewayAdapter fills it before loading, so the slot is set by
        // the time readiness is reported.
        owner.ads[0].show(activity);
    }
}
