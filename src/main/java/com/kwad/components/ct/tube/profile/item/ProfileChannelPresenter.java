/*
 * Binds a channel's title bar in the profile list. It shows the channel name and alias. A tap
 * opens the channel detail page and reports a click with the holder's scene. onBind registers a
 * ThemeObserver with ConfigCenter and applies the current style at once. The style is applied
 * again on each theme change, and onUnbind removes the observer. onCreate must run first, because
 * it finds the views and creates the observer.
 */
package com.kwad.components.ct.tube.profile.item;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.kwad.components.ct.report.AdReportHelper;
import com.kwad.components.ct.response.model.tube.TubeChannel;
import com.kwad.components.ct.theme.ConfigCenter;
import com.kwad.components.ct.theme.StyleApplier;
import com.kwad.components.ct.theme.StyleListener;
import com.kwad.components.ct.theme.ThemeObserver;
import com.kwad.components.ct.tube.channel.ChannelDetailLauncher;
import com.kwad.components.ct.tube.channel.ChannelDetailParam;
import com.kwad.components.ct.tube.style.StyleConfig;
import com.kwad.components.ct.tube.style.StyleConfigProvider;
import com.kwad.sdk.core.report.ReportAction;
import com.kwad.sdk.core.report.ReportManager;
import com.kwad.sdk.internal.api.SceneImpl;
import com.mob.adsdk.R;

/**
 * 频道标题栏
 */
public final class ProfileChannelPresenter extends TubeProfileBasePresenter implements StyleListener {

    public ThemeObserver<ProfileChannelPresenter> themeListener;

    public FrameLayout titleBarView;
    public TextView mTitle;
    public TextView enterView;
    public ImageView enterIconView;

    /**
     * Loads StyleConfigProvider through ConfigCenter on each call and returns its config, so each
     * style read goes through a fresh lookup.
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
        titleBarView = (FrameLayout) findViewById(R.id.ksad_tube_profile_item_title_bar);
        mTitle = (TextView) findViewById(R.id.ksad_tube_profile_item_title);
        enterView = (TextView) findViewById(R.id.ksad_tube_profile_item_enter);
        enterIconView = (ImageView) findViewById(R.id.ksad_tube_profile_item_enter_icon);

        // 监听器
        themeListener = new ThemeObserver<>(this);
    }

    @Override
    public void onBind() {
        super.onBind();
        TubeChannel tubeChannel = holder.tubeChannel;
        mTitle.setText(tubeChannel.channelInfo.channelName);
        enterView.setText(tubeChannel.channelInfo.channelAlias);

        // Each bind sets a new listener that replaces the old one, so a recycled bar opens the
        // channel bound most recently.
        titleBarView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 跳转到 Channel 页
                ChannelDetailParam param = new ChannelDetailParam();
                // The channel info is captured at bind. The scene is read from holder only when
                // the bar is tapped.
                param.mChannelInfo = tubeChannel.channelInfo;
                // With no scene, the entry scene keeps the new param's default, and the report
                // carries a null scene.
                if (holder.mSceneImpl != null) {
                    param.mEntryScene = holder.mSceneImpl.entryScene;
                }
                ChannelDetailLauncher.launch(getContext(), param);
                AdReportHelper.getInstance();
                SceneImpl sceneImpl = holder.mSceneImpl;
                ReportAction action = AdReportHelper.createReportAction(221L);
                action.sceneImpl = sceneImpl;
                ReportManager.report(action);
            }
        });

        // 注册监听器等
        ConfigCenter configCenter = ConfigCenter.getInstance();
        configCenter.addListener(themeListener);

        // Applying the style at bind makes the bar match the current theme before any change is
        // reported.
        applyTheme();
    }

    @Override
    public void onUnbind() {
        ConfigCenter configCenter = ConfigCenter.getInstance();
        // The observer is removed before the base unbind, so a later theme change no longer
        // restyles this bar.
        configCenter.removeListener(themeListener);
        super.onUnbind();
    }

    @Override
    public void onThemeChanged(int styleId) {
        applyTheme();
    }

    private void applyTheme() {
        // 入口文本
        StyleApplier.apply(enterView, getThemeConfig().channelEnterTextStyle);
        // 入口图标
        StyleApplier.apply(enterIconView, getThemeConfig().channelEnterIcon);
        // 频道标题
        StyleApplier.apply(mTitle, getThemeConfig().channelTitleTextStyle);
    }
}
