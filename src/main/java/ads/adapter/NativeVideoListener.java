/*
 * Forwards the media events of one native video ad to the caller's draw listener with that ad's
 * id. It hides the poster image once playback starts and restarts the video each time it
 * completes.
 */
package ads.adapter;

import android.view.View;
import android.widget.ImageView;

import com.qq.e.ads.nativ.NativeADMediaListener;
import com.qq.e.comm.util.AdError;

public class NativeVideoListener implements NativeADMediaListener {

    public final NativeDrawVideoAd drawAd;
    public final ImageView poster;

    public NativeVideoListener(NativeDrawVideoAd drawAd, ImageView poster) {
        this.drawAd = drawAd;
        this.poster = poster;
    }

    @Override
    public void onVideoInit() {
    }

    @Override
    public void onVideoLoading() {
    }

    @Override
    public void onVideoReady() {
    }

    @Override
    public void onVideoStart() {
        // Hides the poster so the playing MediaView shows; nothing here makes it visible again.
        poster.setVisibility(View.INVISIBLE);
        drawAd.loader.listener.onVideoStart(drawAd.id);
    }

    @Override
    public void onVideoPause() {
        drawAd.loader.listener.onVideoPause(drawAd.id);
    }

    @Override
    public void onVideoResume() {
        drawAd.loader.listener.onVideoResume(drawAd.id);
    }

    @Override
    public void onVideoCompleted() {
        drawAd.loader.listener.onVideoComplete(drawAd.id);
        // Restarting on every completion makes the video loop, and the caller gets onVideoComplete
        // on each pass.
        drawAd.data.startVideo();
    }

    @Override
    public void onVideoError(AdError error) {
        drawAd.loader.listener.onError(drawAd.id, error.getErrorCode(), error.getErrorMsg());
    }

    @Override
    public void onVideoStop() {
    }

    @Override
    public void onVideoLoaded(int videoDuration) {
    }

    @Override
    public void onVideoClicked() {
    }
}
