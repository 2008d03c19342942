/*
 * Reports an exposure for a tube card when its root view becomes visible. The listener is attached
 * in onBind and detached in onUnbind, so a card reports only while it is bound. Each report logs
 * the holder's position and sends the holder's scene.
 */
package com.kwad.components.ct.tube.profile.item;

import android.view.View;
import android.widget.TextView;

import com.kwad.components.ct.report.AdReportHelper;
import com.kwad.sdk.core.log.Logger;
import com.kwad.sdk.core.page.widget.RoundAngleImageView;
import com.kwad.sdk.widget.KSLinearLayout;
import com.kwad.sdk.widget.ViewVisibleListener;
import com.mob.adsdk.R;

/**
 * Tube item 的 Presenter
 */
public final class ProfileTubeShowPresenter extends ProfileBasePresenter {

    public KSLinearLayout itemRootView;
    public TextView nameView;
    public TextView descView;
    public RoundAngleImageView coverView;
    public TextView playCountView;

    public final ViewVisibleListener viewVisibleListener = new ViewVisibleListener() {
        @Override
        public void onViewVisible(View view) {
            // holder is read when the callback fires, so the logged position and the reported
            // scene belong to the current binding.
            Logger.d("TubeItemShowPresenter", "TubeInfo visible position =" + holder.mCurrentPosition);
            // 上报曝光
            AdReportHelper.getInstance();
            AdReportHelper.reportTubeItemShow(holder.mSceneImpl);
        }
    };

    @Override
    public void onCreate() {
        super.onCreate();
        itemRootView = (KSLinearLayout) findViewById(R.id.ksad_tube_item_root);
        nameView = (TextView) findViewById(R.id.ksad_tube_name);
        descView = (TextView) findViewById(R.id.ksad_tube_desc);
        coverView = (RoundAngleImageView) findViewById(R.id.ksad_tube_cover);
        playCountView = (TextView) findViewById(R.id.ksad_tube_play_count);
    }

    @Override
    public void onBind() {
        super.onBind();
        itemRootView.setViewVisibleListener(viewVisibleListener);
    }

    @Override
    public void onUnbind() {
        super.onUnbind();
        itemRootView.setViewVisibleListener(null);
    }
}
