package ads.adapter;

import com.mintegral.msdk.out.MTGRewardVideoHandler;
import com.mintegral.msdk.out.RewardVideoListener;

import ads.model.ConfigResponse.AdRequest;

public class RewardVideoCallback implements RewardVideoListener{

    public final boolean[] cancelFlag;
    public final AdHandler.RewardAdListener listener;
    public final AdRequest request;
    public final MTGRewardVideoHandler handler;

    public RewardVideoCallback(UpdateHandler UpdateHandler, boolean[] cancelFlag, AdHandler.RewardAdListener listener, AdRequest request, MTGRewardVideoHandler handler) {
        this.cancelFlag = cancelFlag;
        this.listener = listener;
        this.request = request;
        this.handler = handler;
    }

    @Override
    public void onAdClose(boolean b, String s, float v) {
        if (b){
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
        if (cancelFlag[0]){
            return;
        }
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
