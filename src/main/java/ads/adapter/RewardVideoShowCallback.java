/*
 * Shows a loaded reward ad by launching the activity that matches its ad type. Type 20 opens the
 * reward video screen, and type 22 opens the image or video task screen depending on whether a
 * video URL is present. Every other type opens the form task screen. Priority comes from the
 * original request, bid notices are ignored, and eCPM is reported as -1.
 */
package ads.adapter;

import android.app.Activity;
import android.text.TextUtils;

import com.mob.adsdk.activity.RewardVideoActivity;
import com.mob.adsdk.activity.TaskRewardFormActivity;
import com.mob.adsdk.activity.TaskRewardImageActivity;
import com.mob.adsdk.activity.TaskRewardVideoActivity;

import app.model.AdEntity;

public class RewardVideoShowCallback implements AdHandler.RewardAd {

    public final RewardVideoCallback parent;
    public final AdEntity adEntity;

    public RewardVideoShowCallback(RewardVideoCallback callback, AdEntity adEntity) {
        this.parent = callback;
        this.adEntity = adEntity;
    }

    @Override
    public int getPriority() {
        return parent.request.getPriority();
    }

    @Override
    public void show(Activity context) {
        int adType = adEntity.getAdType();
        if (adType == 20) {
            RewardVideoActivity.startActivity(context, adEntity, parent.listener);
        } else if (adType == 22) {
            // With no video URL the task is shown as images; for example, type 22 with an empty
            // URL opens the image screen.
            if (TextUtils.isEmpty(adEntity.getVideoUrl())) {
                TaskRewardImageActivity.startActivity(context, adEntity, parent.listener);
            } else {
                TaskRewardVideoActivity.startActivity(context, adEntity, parent.listener);
            }
        } else {
            // Any unmatched type, such as 21, falls through to the form screen.
            TaskRewardFormActivity.startActivity(context, adEntity, parent.listener);
        }
    }

    @Override
    public void sendWinNotification(int ecpm) {

    }

    @Override
    public void sendLossNotification(int winEcpm, int lossReason, String adnId) {

    }

    @Override
    public int getECPM() {
        return -1;
    }
}
