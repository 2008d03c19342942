/*
 * Writes the bound episode's name into the row's name view.
 */
package com.kwad.components.ct.tube.pannel.presenter;

import android.widget.TextView;

import com.kwad.components.ct.tube.pannel.kwai.PannelEpisodeHolder;
import com.kwad.sdk.mvp.Presenter;
import com.mob.adsdk.R;

/**
 * 剧集名称
 */
public final class PannelItemPresenter extends Presenter {
    public TextView nameView;

    @Override
    public void onCreate() {
        super.onCreate();
        nameView = (TextView) findViewById(R.id.ksad_tube_pannel_episode_name);
    }

    @Override
    public void onBind() {
        super.onBind();
        // The holder's template needs photoInfo and its tubeEpisode set, and onCreate must have
        // found nameView first.
        PannelEpisodeHolder holder = (PannelEpisodeHolder) getCallerContext();
        nameView.setText(holder.template.photoInfo.tubeEpisode.episodeName);
    }
}
