/*
 * Relays splash click and show events to the listener held by SplashLoadListener, and treats both
 * a skip and the end of the countdown as a dismissal, so the caller sees a single kind of ending.
 */
package ads.adapter;

import android.view.View;

import com.bytedance.sdk.openadsdk.TTSplashAd;

public class SplashInteractionListener2 implements TTSplashAd.AdInteractionListener {
    public final SplashLoadListener outer;

    public SplashInteractionListener2(SplashLoadListener outer) {
        this.outer = outer;
    }

    @Override
    public void onAdClicked(View view, int type) {
        outer.listener.onAdClick();
    }

    @Override
    public void onAdShow(View view, int type) {
        outer.listener.onAdShow();
    }

    @Override
    public void onAdSkip() {
        outer.listener.onAdDismiss();
    }

    @Override
    public void onAdTimeOver() {
        outer.listener.onAdDismiss();
    }
}
