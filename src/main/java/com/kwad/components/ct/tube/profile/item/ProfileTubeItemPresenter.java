/*
 * Makes a tube card in the profile list clickable. A tap opens the tube's episode detail page at
 * page 0 with position 0 selected. It then reports a tube item click with the holder's scene.
 * onCreate looks up five views, but only the root view is used here.
 */
package com.kwad.components.ct.tube.profile.item;

import android.view.View;
import android.widget.TextView;

import com.kwad.components.ct.report.AdReportHelper;
import com.kwad.components.ct.response.model.tube.TubeInfo;
import com.kwad.components.ct.tube.episode.TubeEpisodeDetailLauncher;
import com.kwad.components.ct.tube.episode.TubeEpisodeDetailParam;
import com.kwad.sdk.core.page.widget.RoundAngleImageView;
import com.kwad.sdk.widget.KSLinearLayout;
import com.mob.adsdk.R;

/**
 * Tube item 的 Presenter
 */
public final class ProfileTubeItemPresenter extends ProfileBasePresenter {

    public KSLinearLayout itemRootView;
    public TextView nameView;
    public TextView descView;
    public RoundAngleImageView coverView;
    public TextView playCountView;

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

        itemRootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The tube is read from holder at tap time, not captured at bind. The click
                // therefore uses whatever item the holder holds when tapped.
                TubeInfo tubeInfo = holder.tubeInfo;

                // 跳转到剧集详情页
                TubeEpisodeDetailParam param = new TubeEpisodeDetailParam();
                // With no pageConfig, mEntryScene keeps its default in the new param.
                if (holder.pageConfig != null) {
                    param.mEntryScene = holder.pageConfig.mEntryScene;
                }
                // The detail page gets the tube id and total episode count. Page 0 and selected
                // position 0 open it at the start of the list.
                param.mTubeId = tubeInfo.tubeId;
                param.mTotalEpisodeCount = tubeInfo.totalEpisodeCount;
                param.mPage = 0;
                param.mSelectedPosition = 0;
                TubeEpisodeDetailLauncher.launch(getActivity(), param);

                // 上报
                AdReportHelper.getInstance();
                AdReportHelper.reportTubeItemClick(holder.mSceneImpl);
            }
        });
    }

    @Override
    public void onUnbind() {
        super.onUnbind();
    }
}
