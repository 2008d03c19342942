/*
 * Installed on the caller's skip view by SplashAdWrapper; a tap reports the splash as dismissed.
 */
package ads.adapter;

import android.view.View;

public class SplashSkipClickListener implements View.OnClickListener {
    public final SplashAdWrapper wrapper;

    public SplashSkipClickListener(SplashAdWrapper wrapper) {
        this.wrapper = wrapper;
    }

    @Override
    public void onClick(View v) {
        wrapper.outer.listener.onAdDismiss();
    }
}
