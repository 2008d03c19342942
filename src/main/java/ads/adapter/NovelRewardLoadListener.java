/*
 * Receives the novel SDK's reward load result and decides whether to hand it to the caller. The
 * result is dropped with no callback if the caller has set the shared cancelled flag or the
 * activity is no longer valid. Otherwise a usable ad gets its interaction listener attached and is
 * delivered, followed at once by onVideoCached.
 */
package ads.adapter;

import android.app.Activity;

import com.iBookStar.YmLoadManager;
import com.iBookStar.YmRewardAd;

import ads.config.ConfigResponse.AdRequest;
import app.ads.util.ActivityUtils;
import ads.util.StringDecoder;

public class NovelRewardLoadListener implements YmLoadManager.RewardAdListener {
    public final AdHandler.RewardAdListener listener;
    /**
     * A one-element array shared with the caller of loadRewardAd2; only element 0 is read.
     */
    public final boolean[]        cancelled;
    public final Activity         activity;
    public final AdRequest        adRequest;

    /**
     * The ExitHandler argument is accepted but not stored.
     */
    public NovelRewardLoadListener(ExitHandler exitHandler, AdHandler.RewardAdListener listener, boolean[] isCancelled, Activity activity, AdRequest adRequest) {
        this.listener = listener;
        this.cancelled = isCancelled;
        this.activity = activity;
        this.adRequest = adRequest;
    }

    @Override
    public void onError(int code, String msg) {
        listener.onError(code, msg);
    }

    @Override
    public void onRewardAdLoad(YmRewardAd rewardAd) {
        // Cancellation is checked first, so a cancelled request never reaches onError, even when
        // the ad is unusable.
        if (cancelled[0]) return;

        if (rewardAd != null && rewardAd.isAdEnable()) {
            if (!ActivityUtils.isActivityValid(activity)) return;
            // The interaction listener is attached before the ad is handed out, so a show started
            // inside onRewardReady already reports its events.
            rewardAd.setRewardAdInteractionListener(new NovelRewardInteractionListener(this));
            listener.onRewardReady(new NovelRewardAd(this, rewardAd));
            listener.onVideoCached();
        } else {
            // A null ad, or one the SDK reports as not enabled, becomes error -50001, the same
            // code used for playback errors.
            listener.onError(-50001, StringDecoder.decode(""));
        }
    }
}
