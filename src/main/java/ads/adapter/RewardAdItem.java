/*
 * Exposes a loaded Mintegral reward video as an AdHandler.RewardAd, taking priority from the
 * request and showing through the handler kept in its RewardVideoCallback.
 */
package ads.adapter;

import android.app.Activity;

public class RewardAdItem implements AdHandler.RewardAd {

    public final RewardVideoCallback callback;

    public RewardAdItem(RewardVideoCallback callback) {
        this.callback = callback;
    }

    @Override
    public int getPriority() {
        return callback.request.getPriority();
    }

    @Override
    public int getECPM() {
        // No bid price is known, so -1 is returned for every ad and win or loss notices do
        // nothing.
        return -1;
    }

    @Override
    public void sendWinNotification(int price) {
    }

    @Override
    public void sendLossNotification(int win, int reason, String adId) {
    }

    @Override
    public void show(Activity activity) {
        callback.handler.show("1");
    }

}
