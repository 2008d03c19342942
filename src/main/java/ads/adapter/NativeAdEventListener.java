/*
 * Forwards click, error and exposure events of one native ad to the caller's draw listener, tagged
 * with that ad's id. When the SDK reports a status change, it refreshes the download button label.
 */
package ads.adapter;

import android.widget.Button;

import com.qq.e.ads.nativ.NativeADEventListener;
import com.qq.e.comm.util.AdError;

public class NativeAdEventListener implements NativeADEventListener {

    public final NativeDrawVideoAd drawAd;
    public final Button button;

    public NativeAdEventListener(NativeDrawVideoAd drawAd, Button button) {
        this.drawAd = drawAd;
        this.button = button;
    }

    @Override
    public void onADClicked() {
        drawAd.loader.listener.onAdClick(drawAd.id);
    }

    @Override
    public void onADError(AdError error) {
        drawAd.loader.listener.onError(drawAd.id, error.getErrorCode(), error.getErrorMsg());
    }

    @Override
    public void onADExposed() {
        drawAd.loader.listener.onAdShow(drawAd.id);
    }

    @Override
    public void onADStatusChanged() {
        // Reuses the adapter's label logic on the button captured when the ad was rendered.
        drawAd.loader.adapter.updateDownloadButton(button, drawAd.data);
    }
}
