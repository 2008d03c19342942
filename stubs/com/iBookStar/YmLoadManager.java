// Stand-in for the iBookStar novel SDK (not served by any registry): loads on the main looper; without init or
// a pos id it answers with an error, else a reward ad.
package com.iBookStar;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.iBookStar.views.YmConfig;

public class YmLoadManager {
    public static final int ERROR_NOT_INIT = -1;
    public static final int ERROR_NO_POS_ID = -2;

    public void loadRewardAd(final YmScene scene, final RewardAdListener listener) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (TextUtils.isEmpty(YmConfig.getAppId())) {
                    listener.onError(ERROR_NOT_INIT, "sdk not initialized");
                } else if (TextUtils.isEmpty(scene.getPosId())) {
                    listener.onError(ERROR_NO_POS_ID, "pos id is empty");
                } else {
                    listener.onRewardAdLoad(new YmRewardAd());
                }
            }
        });
    }

    public interface RewardAdListener {
        void onError(int code, String msg);

        void onRewardAdLoad(YmRewardAd rewardAd);
    }
}
