/*
 * Styles the pannel from the current StyleConfig and applies the style again whenever ConfigCenter
 * reports a theme change. onCreate finds the views and builds a ThemeObserver for this presenter.
 * onBind registers the observer, hides the episode count when there is at most one episode, and
 * applies the theme right away. onUnbind removes the observer before the base unbind runs.
 * applyTheme reads pannelContext.episodeCountView, so the pannel context must supply that view
 * before bind.
 */
package com.kwad.components.ct.tube.pannel.presenter;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.kwad.components.ct.theme.ConfigCenter;
import com.kwad.components.ct.theme.StyleApplier;
import com.kwad.components.ct.theme.StyleListener;
import com.kwad.components.ct.theme.ThemeObserver;
import com.kwad.components.ct.tube.style.StyleConfig;
import com.kwad.components.ct.tube.style.StyleConfigProvider;
import com.mob.adsdk.R;

/**
 * 设置样式
 */
public final class PannelThemePresenter extends PannelBasePresenter implements StyleListener {

    public ThemeObserver<PannelThemePresenter> themeListener;

    public LinearLayout pannelLayout;
    public TextView titleView;
    public TextView dotView;
    public TextView episodeNumView;
    public ImageView collapseArrow;
    public View dividerTopView;
    public View dividerBottomView;
    public FrameLayout bottomContainer;

    /**
     * Each call asks ConfigCenter to load StyleConfigProvider and returns the provider's config.
     * Every read in applyTheme therefore goes through a fresh lookup rather than a held copy.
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
        pannelLayout = (LinearLayout) findViewById(R.id.ksad_tube_pannel);
        titleView = (TextView) findViewById(R.id.ksad_tube_pannel_title_name);
        dotView = (TextView) findViewById(R.id.ksad_tube_pannel_title_dot);
        episodeNumView = (TextView) findViewById(R.id.ksad_tube_pannel_title_episode_num);
        collapseArrow = (ImageView) findViewById(R.id.ksad_tube_pannel_collapse_arrow);
        dividerTopView = findViewById(R.id.ksad_tube_pannel_divider_top);
        dividerBottomView = findViewById(R.id.ksad_tube_pannel_divider_bottom);
        bottomContainer = (FrameLayout) findViewById(R.id.ksad_tube_pannel_bottom);

        // 监听器
        themeListener = new ThemeObserver<>(this);
    }

    @Override
    public void onBind() {
        super.onBind();
        // 注册监听器等
        ConfigCenter configCenter = ConfigCenter.getInstance();
        configCenter.addListener(themeListener);

        // With an episode list of size 0 or 1, the count label is hidden. Nothing here makes it
        // visible again, so a later bind with more episodes leaves it hidden.
        if (pannelContext.episodes.size() <= 1) {
            pannelContext.episodeCountView.setVisibility(View.GONE);
        }

        // Applying the theme here styles the views at once, without waiting for a theme change.
        applyTheme();
    }

    @Override
    public void onUnbind() {
        ConfigCenter configCenter = ConfigCenter.getInstance();
        // Removing the observer before the base unbind means a theme change reported afterwards no
        // longer reaches applyTheme.
        configCenter.removeListener(themeListener);
        super.onUnbind();
    }

    @Override
    public void onThemeChanged(int styleId) {
        applyTheme();
    }

    private void applyTheme() {
        //pannel 背景图
        StyleApplier.apply(pannelLayout, getThemeConfig().pannelBackground);
        // 分隔线
        StyleApplier.apply(dividerTopView, getThemeConfig().pannelDividerColor);
        StyleApplier.apply(dividerBottomView, getThemeConfig().pannelDividerColor);

        // 分窗标题
        StyleApplier.apply(titleView, getThemeConfig().pannelTitleTextStyle);
        StyleApplier.apply(dotView, getThemeConfig().pannelTitleTextStyle);
        StyleApplier.apply(episodeNumView, getThemeConfig().pannelTitleTextStyle);
        // 折叠按钮
        StyleApplier.apply(collapseArrow, getThemeConfig().pannelCollapseIcon);
        // 集数
        pannelContext.episodeCountView.setTextColor(getThemeConfig().pannelEpisodeCountColor);
    }
}
