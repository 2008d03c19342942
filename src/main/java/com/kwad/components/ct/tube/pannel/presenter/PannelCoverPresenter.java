/*
 * Loads the bound episode's cover image into the row's rounded image view, using the cover options
 * shared with ChannelTubeInfoPresenter.
 */
package com.kwad.components.ct.tube.pannel.presenter;

import com.kwad.components.ct.tube.channel.presenter.ChannelTubeInfoPresenter;
import com.kwad.components.ct.tube.pannel.kwai.PannelEpisodeHolder;
import com.kwad.sdk.core.imageloader.KSImageLoader;
import com.kwad.sdk.core.page.widget.RoundAngleImageView;
import com.kwad.sdk.mvp.Presenter;
import com.mob.adsdk.R;

/**
 * 剧集封面
 */
public final class PannelCoverPresenter extends Presenter {
    public RoundAngleImageView coverView;

    @Override
    public void onCreate() {
        super.onCreate();
        coverView = (RoundAngleImageView) findViewById(R.id.ksad_tube_pannel_episode_cover);
    }

    @Override
    public void onBind() {
        super.onBind();
        // onCreate must have run to find coverView, and the row context must be a
        // PannelEpisodeHolder whose template has photoInfo set.
        PannelEpisodeHolder holder = (PannelEpisodeHolder) getCallerContext();
        KSImageLoader.loadImage(coverView, holder.template.photoInfo.coverUrl, ChannelTubeInfoPresenter.COVER_IMAGE_OPTIONS);
    }
}
