/*
 * Shows or hides the row's divider according to its list position.
 */
package com.kwad.components.ct.tube.pannel.presenter;

import android.view.View;

import com.kwad.components.ct.tube.pannel.kwai.PannelEpisodeHolder;
import com.kwad.sdk.mvp.Presenter;
import com.mob.adsdk.R;

/**
 * 分隔线：第一集上方不显示
 */
public final class PannelDividerPresenter extends Presenter {
    public View dividerView;

    @Override
    public void onCreate() {
        super.onCreate();
        dividerView = findViewById(R.id.ksad_tube_pannel_episode_divider);
    }

    @Override
    public void onBind() {
        super.onBind();
        PannelEpisodeHolder holder = (PannelEpisodeHolder) getCallerContext();
        // Both states are set on each bind, so a view once bound at position 0 shows its divider
        // again when bound at another position.
        dividerView.setVisibility(holder.mCurrentPosition == 0 ? View.GONE : View.VISIBLE);
    }
}
