/*
 * Bridges rewarded video results from two sources to the app's reward listener. As an ad-load
 * callback, it checks the entity and hands out a show callback. As a third-party reward video
 * listener, it relays show, click, completion and close events and honours a shared cancel flag.
 * The constructor used decides whether cancelFlag and handler are set.
 */
package ads.adapter;

import android.text.TextUtils;

import com.mintegral.msdk.out.MTGRewardVideoHandler;
import com.mintegral.msdk.out.RewardVideoListener;

import ads.util.StringDecoder;

import app.model.AdEntity;
import ads.config.ConfigResponse;
import ads.config.ConfigResponse.AdRequest;
import app.loader.AdLoadCallback;

public class RewardVideoCallback implements AdLoadCallback, RewardVideoListener {

    public final AdHandler.RewardAdListener listener;
    public final ConfigResponse.AdRequest request;
    /**
     * One-element array shared with the caller; once it is true, later ready and cached notices
     * from the third-party path are dropped.
     */
    public final boolean[] cancelFlag;
    public final MTGRewardVideoHandler handler;

    /**
     * Provider path: cancelFlag and handler stay null, so the load-success callbacks that read
     * cancelFlag need the other constructor.
     */
    public RewardVideoCallback(SdkAdProvider sdkAdProvider, AdHandler.RewardAdListener listener, ConfigResponse.AdRequest request) {
        this.listener = listener;
        this.request = request;
        this.cancelFlag = null;
        this.handler = null;
    }

    public RewardVideoCallback(UpdateHandler updateHandler, boolean[] cancelFlag, AdHandler.RewardAdListener listener, AdRequest request, MTGRewardVideoHandler handler) {
        this.cancelFlag = cancelFlag;
        this.listener = listener;
        this.request = request;
        this.handler = handler;
    }

    @Override
    public void onAdLoaded(AdEntity entity) {
        // An entity needs a video URL or a task URL; with neither, there is nothing to show and a
        // fixed error is sent.
        if (entity == null || (TextUtils.isEmpty(entity.getVideoUrl()) && TextUtils.isEmpty(entity.getTaskUrl()))) {
            listener.onError(-60000, StringDecoder.decode(""));
            return;
        }
        // Ready is reported before cached, so the listener already holds the show handle when it
        // is told the video is cached.
        if (listener != null) {
            listener.onRewardReady(new RewardVideoShowCallback(this, entity));
        }
        if (listener != null) {
            listener.onVideoCached();
        }
    }

    @Override
    public void onError(int code, String msg) {
        listener.onError(code, msg);
    }

    @Override
    public void onAdClose(boolean isCompleteView, String s, float v) {
        // The reward is granted only when the close reports a complete view, and it always comes
        // before the close notice.
        if (isCompleteView){
            listener.onReward(null);
        }
        listener.onAdClose();
    }

    @Override
    public void onAdShow() {
        listener.onAdShow();
    }

    @Override
    public void onLoadSuccess(String s, String s1) {
        // Once the caller has cancelled, no ready handle is delivered.
        if (cancelFlag[0]){
            return;
        }
        // On this path the handle is a reward item built from this callback, not the entity-based
        // show callback.
        listener.onRewardReady(new RewardAdItem(this));
    }

    @Override
    public void onShowFail(String s) {
        listener.onError(-70004, s);
    }

    @Override
    public void onVideoAdClicked(String s, String s1) {
        listener.onAdClick();
    }

    @Override
    public void onVideoComplete(String s, String s1) {
        listener.onVideoComplete();
    }

    @Override
    public void onVideoLoadFail(String s) {
        // Video load failures and show failures use different fixed codes, so the listener can
        // tell them apart.
        listener.onError(-70003, s);
    }

    @Override
    public void onVideoLoadSuccess(String s, String s1) {
        if (cancelFlag[0]){
            return;
        }
        listener.onVideoCached();
    }

    @Override
    public void onEndcardShow(String s, String s1) {
    }
}
