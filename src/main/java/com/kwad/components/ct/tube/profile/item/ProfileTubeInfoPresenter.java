/*
 * Fills a tube card in the profile list. It sets the card width to a third of the screen width
 * minus 48 dp, rounds the cover corners, and loads the cover image. It also sets the name, the
 * episode count text and the play count. Text styles are applied once at bind from the current
 * StyleConfig. This presenter registers no theme listener, so the styles are not applied again
 * when the theme changes.
 */
package com.kwad.components.ct.tube.profile.item;

import android.widget.TextView;

import com.kwad.components.ct.response.model.tube.TubeInfo;
import com.kwad.components.ct.theme.ConfigCenter;
import com.kwad.components.ct.theme.StyleApplier;
import com.kwad.components.ct.tube.channel.presenter.ChannelTubeInfoPresenter;
import com.kwad.components.ct.tube.style.StyleConfig;
import com.kwad.components.ct.tube.style.StyleConfigProvider;
import com.kwad.components.ct.tube.util.TubeFormatUtils;
import com.kwad.sdk.ui.kwai.ViewUtils;
import com.kwad.sdk.core.imageloader.KSImageLoader;
import com.kwad.sdk.core.page.widget.RoundAngleImageView;
import com.kwad.sdk.widget.KSLinearLayout;
import com.mob.adsdk.R;

/**
 * Tube item 的 Presenter
 */
public final class ProfileTubeInfoPresenter extends ProfileBasePresenter {

    public KSLinearLayout itemRootView;
    public TextView nameView;
    public TextView descView;
    public RoundAngleImageView coverView;
    public TextView playCountView;

    /**
     * Loads StyleConfigProvider through ConfigCenter on each call and returns the provider's
     * config.
     */
    public static StyleConfig getThemeConfig() {
        // 样式配置，统一从 ConfigCenter 获取
        ConfigCenter configCenter = ConfigCenter.getInstance();
        configCenter.loadProvider(StyleConfigProvider.class);
        return StyleConfigProvider.getConfig();
    }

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

        // 宽度为 (屏幕宽度 - 48dp) / 3
        int screenWidth = ViewUtils.getScreenSize(getActivity()).getWidth();
        // Example: a 1080 px wide screen at density 3 gives 48 dp = 144 px, so each card is (1080
        // - 144) / 3 = 312 px. Integer division drops any remainder.
        int width = (screenWidth - ViewUtils.dip2px(getActivity(), 48)) / 3;
        ViewUtils.setViewWidth(itemRootView, width);
        coverView.setRadius(ViewUtils.dip2px(getContext(), 4));
        TubeInfo tubeInfo = holder.tubeInfo;
        // The cover options are shared with ChannelTubeInfoPresenter, so both places load covers
        // with the same options.
        KSImageLoader.loadImage(coverView, tubeInfo.coverUrl, ChannelTubeInfoPresenter.COVER_IMAGE_OPTIONS);
        nameView.setText(tubeInfo.name);
        descView.setText(TubeFormatUtils.getEpisodeCountText(tubeInfo.isFinished, tubeInfo.totalEpisodeCount));
        // viewCount goes through TubeFormatUtils rather than being shown as a raw number.
        playCountView.setText(TubeFormatUtils.formatPlayCount(tubeInfo.viewCount));

        StyleApplier.apply(nameView, getThemeConfig().tubeNameTextStyle);
        StyleApplier.apply(descView, getThemeConfig().tubeDescTextStyle);
    }

    @Override
    public void onUnbind() {
        super.onUnbind();
    }
}
