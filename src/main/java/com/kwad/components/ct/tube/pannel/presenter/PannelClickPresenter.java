/*
 * Wires three click handlers on the pannel when it is bound. Tapping the collapse arrow sends a
 * close request through the shared PannelCloseManager, so registered listeners such as the slide
 * presenter can animate the pannel out. Tapping the bottom container opens the tube profile page.
 * Tapping the root view removes the pannel fragment at once. The first two handlers also report an
 * action that carries the pannel's scene. onCreate looks up the three views, so it must run before
 * onBind.
 */
package com.kwad.components.ct.tube.pannel.presenter;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.kwad.components.ct.report.AdReportHelper;
import com.kwad.components.ct.tube.listener.PannelCloseManager;
import com.kwad.components.ct.tube.profile.TubeProfileLauncher;
import com.kwad.components.ct.tube.profile.TubeProfileParam;
import com.kwad.sdk.api.core.fragment.KsFragment;
import com.kwad.sdk.core.report.ReportAction;
import com.kwad.sdk.core.report.ReportManager;
import com.kwad.sdk.internal.api.SceneImpl;
import com.mob.adsdk.R;

/**
 * 点击折叠
 */
public final class PannelClickPresenter extends PannelBasePresenter {

    public ImageView collapseArrow;
    public FrameLayout bottomContainer;
    public View mRootView;

    @Override
    public void onBind() {
        super.onBind();
        collapseArrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The manager hands this fragment to each registered listener, and each listener
                // checks whether the fragment is its own. The pannel is not removed here.
                PannelCloseManager.Holder.getInstance().notifyPannelClose(pannelContext.fragment);
                // 统计
                AdReportHelper.getInstance();
                SceneImpl sceneImpl = pannelContext.mSceneImpl;
                ReportAction action = AdReportHelper.createReportAction(48L);
                action.sceneImpl = sceneImpl;
                ReportManager.report(action);
            }
        });

        bottomContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 跳转 profile 中页面
                TubeProfileParam param = new TubeProfileParam();
                param.mEntryScene = pannelContext.param.mEntryScene;
                param.mShowTitleBar = true;
                // The profile page opens with a title bar and page scene 26. It keeps the entry
                // scene from the pannel's own param.
                param.mPageScene = 26;
                TubeProfileLauncher.launch(pannelContext.fragment.getActivity(), param);

                AdReportHelper.getInstance();
                SceneImpl sceneImpl = pannelContext.mSceneImpl;
                ReportAction action = AdReportHelper.createReportAction(225L);
                action.sceneImpl = sceneImpl;
                ReportManager.report(action);
            }
        });

        mRootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                KsFragment fragment = pannelContext.fragment;
                KsFragment parentFragment = fragment.getParentFragment();
                // If the fragment has no parent fragment, there is nothing to remove it from, so
                // the tap does nothing. commitAllowingStateLoss lets the removal go through even
                // after the host has saved its state.
                if (null != parentFragment) {
                    parentFragment.getChildFragmentManager().beginTransaction().remove(pannelContext.fragment).commitAllowingStateLoss();
                }
            }
        });
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // These lookups must run before onBind, which uses all three fields.
        collapseArrow = (ImageView) findViewById(R.id.ksad_tube_pannel_collapse_arrow);
        bottomContainer = (FrameLayout) findViewById(R.id.ksad_tube_pannel_bottom);
        mRootView = findViewById(R.id.ksad_tube_pannel_root_view);
    }
}
