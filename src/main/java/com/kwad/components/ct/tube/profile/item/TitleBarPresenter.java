/*
 * Shows the profile page's title bar below the status bar and keeps the root view, back icon,
 * title and divider styled by the current theme. A ThemeObserver wrapping this presenter is
 * created in onCreate, registered with ConfigCenter in onBind and removed in onUnbind, so theme
 * changes reach onThemeChanged only while the presenter is bound. Styles are read from
 * StyleConfigProvider through getStyleConfig.
 */
package com.kwad.components.ct.tube.profile.item;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.kwad.components.ct.theme.ConfigCenter;
import com.kwad.components.ct.theme.StyleApplier;
import com.kwad.components.ct.theme.StyleListener;
import com.kwad.components.ct.theme.ThemeObserver;
import com.kwad.components.ct.tube.style.StyleConfig;
import com.kwad.components.ct.tube.style.StyleConfigProvider;
import com.kwad.sdk.ui.kwai.ViewUtils;
import com.mob.adsdk.R;

public final class TitleBarPresenter extends TubeProfilePagePresenter implements StyleListener {
    public View mRootView;
    public ImageView backButton;
    public TextView mTitle;
    public FrameLayout titleBar;
    public View divider;
    public ThemeObserver<TitleBarPresenter> themeObserver;

    @Override
    public final void onCreate() {
        super.onCreate();
        // Copies the base presenter's root view into this class's own field, which is the field
        // applyStyles styles.
        this.mRootView = super.mRootView;
        this.backButton = (ImageView) findViewById(R.id.ksad_tube_profile_back);
        this.mTitle = (TextView) findViewById(R.id.ksad_tube_profile_title);
        this.divider = findViewById(R.id.ksad_tube_profile_divider);
        this.titleBar = (FrameLayout) findViewById(R.id.ksad_tube_profile_title_bar);
        themeObserver = new ThemeObserver<>(this);
    }

    @Override
    public final void onBind() {
        super.onBind();
        ConfigCenter.getInstance().addListener(themeObserver);
        // title bar
        if (profileContext.pageConfig.mShowTitleBar) {
            this.titleBar.setVisibility(View.VISIBLE);
            // The top margin equals the status bar height, so the bar starts just under it. For
            // example, a 24 px status bar gives a 24 px top margin.
            int margin = ViewUtils.getStatusBarHeight(getContext());
            ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) titleBar.getLayoutParams();
            lp.setMargins(0, margin, 0, 0);
            titleBar.setLayoutParams(lp);
        }
        // Styles are applied at bind time too, not only when onThemeChanged is called.
        applyStyles();
    }

    @Override
    public final void onUnbind() {
        // Unregistering before super.onUnbind keeps theme callbacks from styling the views of an
        // unbound presenter.
        ConfigCenter.getInstance().removeListener(themeObserver);
        super.onUnbind();
    }

    @Override
    public final void onThemeChanged(int styleType) {
        applyStyles();
    }

    private void applyStyles() {
        StyleApplier.apply(mRootView, getStyleConfig().rootStyle);
        StyleApplier.apply(backButton, getStyleConfig().backButtonStyle);
        StyleApplier.apply(mTitle, getStyleConfig().titleStyle);
        StyleApplier.apply(divider, getStyleConfig().dividerStyle);
    }

    public static StyleConfig getStyleConfig() {
        // Loads the provider on every call, then reads its static config.
        ConfigCenter.getInstance().loadProvider(StyleConfigProvider.class);
        return StyleConfigProvider.getConfig();
    }
}
