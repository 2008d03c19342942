package ads.adapter;

import android.text.TextUtils;

import app.adapter.AdNetwork.RewardListener;
import app.util.StringDecoder;

import app.model.AdEntity;
import app.model.ConfigResponse;
import app.loader.AdLoadCallback;

public class RewardVideoCallback implements AdLoadCallback {

    public final RewardListener listener;
    public final ConfigResponse.AdRequest request;

    public RewardVideoCallback(SdkAdProvider sdkAdProvider, RewardListener listener, ConfigResponse.AdRequest request) {
        this.listener = listener;
        this.request = request;
    }

    @Override
    public void onAdLoaded(AdEntity entity) {
        if (entity == null || (TextUtils.isEmpty(entity.getVideoUrl()) && TextUtils.isEmpty(entity.getFallbackVideoUrl()))) {
            listener.onError(-60000, StringDecoder.decode(""));
            return;
        }
        if (listener != null) {
            listener.onRewardAdLoaded(new RewardVideoShowCallback(this, entity));
        }
        if (listener != null) {
            listener.onVideoCached();
        }
    }

    @Override
    public void onError(int code, String msg) {
        listener.onError(code, msg);
    }
}
