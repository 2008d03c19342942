/*
 * Fills the pannel title from the tube episode in the pannel param. The tube name always goes in
 * the title. The second label shows the tube's episode count text in the tube feed, and the
 * current episode's name everywhere else.
 */
package com.kwad.components.ct.tube.pannel.presenter;

import android.widget.TextView;

import com.kwad.components.ct.response.model.tube.TubeEpisode;
import com.kwad.components.ct.tube.util.TubeFormatUtils;
import com.mob.adsdk.R;

/**
 * 标题
 */
public final class PannelTitlePresenter extends PannelBasePresenter {

    public TextView titleView;
    public TextView dotView;
    public TextView episodeNumView;

    @Override
    public void onCreate() {
        super.onCreate();
        titleView = (TextView) findViewById(R.id.ksad_tube_pannel_title_name);
        dotView = (TextView) findViewById(R.id.ksad_tube_pannel_title_dot);
        episodeNumView = (TextView) findViewById(R.id.ksad_tube_pannel_title_episode_num);
    }

    @Override
    public void onBind() {
        super.onBind();
        TubeEpisode tubeEpisode = pannelContext.param.mTubeEpisode;
        titleView.setText(tubeEpisode.tubeInfo.name);

        // In the tube feed, the label text comes from TubeFormatUtils, built from isFinished and
        // totalEpisodeCount. Elsewhere the label shows the episode's own name.
        if (pannelContext.param.mIsTubeFeed) {
            titleView.setText(tubeEpisode.tubeInfo.name);
            episodeNumView.setText(TubeFormatUtils.getEpisodeCountText(tubeEpisode.tubeInfo.isFinished, tubeEpisode.tubeInfo.totalEpisodeCount));
        } else {
            episodeNumView.setText(tubeEpisode.episodeName);
        }
    }

    @Override
    public void onUnbind() {
        super.onUnbind();
    }
}
