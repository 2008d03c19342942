/*
 * Restyles the tube card's name and description when ConfigCenter reports a theme change. onCreate
 * builds a ThemeObserver, onBind registers it, and onUnbind removes it after the base unbind has
 * run. No style is applied at bind here. Until a change arrives, these texts keep whatever style
 * was set earlier.
 */
package com.kwad.components.ct.tube.profile.item;

import android.widget.TextView;

import com.kwad.components.ct.theme.ConfigCenter;
import com.kwad.components.ct.theme.StyleApplier;
import com.kwad.components.ct.theme.StyleListener;
import com.kwad.components.ct.theme.ThemeObserver;
import com.kwad.components.ct.tube.style.StyleConfig;
import com.kwad.components.ct.tube.style.StyleConfigProvider;
import com.kwad.sdk.core.page.widget.RoundAngleImageView;
import com.kwad.sdk.widget.KSLinearLayout;
import com.mob.adsdk.R;

/**
 * 设置样式
 */
public final class ProfileTubeThemePresenter extends ProfileBasePresenter implements StyleListener {

    public ThemeObserver<ProfileTubeThemePresenter> themeListener;

    public KSLinearLayout itemRootView;
    public TextView nameView;
    public TextView descView;
    public RoundAngleImageView coverView;
    public TextView playCountView;

    /**
     * Loads StyleConfigProvider through ConfigCenter on each call and returns its config, so a
     * theme change reads through a fresh lookup.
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

        // 监听器
        themeListener = new ThemeObserver<>(this);
    }

    @Override
    public void onBind() {
        super.onBind();
        // 注册监听器等
        ConfigCenter configCenter = ConfigCenter.getInstance();
        configCenter.addListener(themeListener);
    }

    @Override
    public void onUnbind() {
        super.onUnbind();

        ConfigCenter configCenter = ConfigCenter.getInstance();
        configCenter.removeListener(themeListener);
    }

    @Override
    public void onThemeChanged(int styleId) {
        // Only the name and description are restyled. The other views found in onCreate are left
        // as they are.
        StyleApplier.apply(nameView, getThemeConfig().tubeNameTextStyle);
        StyleApplier.apply(descView, getThemeConfig().tubeDescTextStyle);
    }
}
