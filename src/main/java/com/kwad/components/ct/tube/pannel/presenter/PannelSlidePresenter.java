/*
 * Slides the pannel layout in from below and back out. onCreate puts the layout 630 dp below its
 * resting place and registers a close listener with the shared PannelCloseManager. onBind animates
 * translationY back to 0 over 300 ms. When a close is announced for this presenter's fragment, the
 * listener slides the layout down again. When that animation ends, it removes the fragment from
 * its parent. onUnbind unregisters the listener, and onDestroy cancels an animation that is still
 * running.
 */
package com.kwad.components.ct.tube.pannel.presenter;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.widget.LinearLayout;

import com.kwad.components.ct.tube.listener.PannelCloseListener;
import com.kwad.components.ct.tube.listener.PannelCloseManager;
import com.kwad.sdk.api.core.fragment.KsFragment;
import com.kwad.sdk.ui.kwai.ViewUtils;
import com.mob.adsdk.R;

/**
 * 滑动折叠
 */
public final class PannelSlidePresenter extends PannelBasePresenter {

    public LinearLayout pannelLayout;
    /**
     * Holds whichever animation started last, slide-in or slide-out, so onDestroy can cancel it.
     */
    public ObjectAnimator slideAnimator;

    public final PannelCloseListener slideListener = new PannelCloseListener() {
        @Override
        public void onPannelClose(KsFragment fragment) {
            // The manager is one instance shared by every pannel. Without this check, one close
            // request would slide out every registered pannel.
            if (fragment != pannelContext.fragment) {
                return;
            }
            // 向下滑出，动画结束后移除面板
            slideAnimator = ObjectAnimator.ofFloat(pannelLayout, "translationY",
                    0, ViewUtils.dip2px(getContext(), 630));
            slideAnimator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    // The removal is posted to the view's queue, so the fragment transaction runs
                    // after the animator's end callback has returned.
                    pannelLayout.post(new Runnable() {
                        @Override
                        public void run() {
                            KsFragment fragment = pannelContext.fragment;
                            KsFragment parentFragment = fragment.getParentFragment();
                            if (null != parentFragment) {
                                parentFragment.getChildFragmentManager().beginTransaction().remove(pannelContext.fragment).commitAllowingStateLoss();
                            }
                        }
                    });
                }
            });
            slideAnimator.setDuration(300);
            slideAnimator.start();
        }
    };

    @Override
    public void onBind() {
        super.onBind();
        slideAnimator = ObjectAnimator.ofFloat(pannelLayout, "translationY",
                ViewUtils.dip2px(getContext(), 630), 0);
        slideAnimator.setDuration(300);
        slideAnimator.start();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        PannelCloseManager closeManager = PannelCloseManager.Holder.getInstance();
        if (slideListener != null) {
            closeManager.listeners.add(slideListener);
        }
        pannelLayout = (LinearLayout) findViewById(R.id.ksad_tube_pannel);
        // Placing the layout offscreen before bind means the slide-in starts from below, not from
        // the layout's resting place.
        pannelLayout.setTranslationY(ViewUtils.dip2px(getContext(), 630));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (slideAnimator.isRunning()) {
            slideAnimator.cancel();
        }
    }

    @Override
    public void onUnbind() {
        super.onUnbind();
        PannelCloseManager closeManager = PannelCloseManager.Holder.getInstance();
        // Once unbound, the pannel no longer reacts to close requests. It must be bound again to
        // get the slide-out.
        closeManager.listeners.remove(slideListener);
    }
}
