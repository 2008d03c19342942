/*
 * Wraps one loaded native unified ad as the caller's draw video ad. render inflates the
 * full-screen layout and binds it through the adapter. For video ads it also attaches event and
 * media listeners and binds the MediaView. The playback and destroy methods pass straight to the
 * SDK data object. The activity, adapter and caller listener are all reached through the loader.
 */
package ads.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import com.mob.adsdk.AdSdk;
import com.mob.adsdk.R;
import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.nativ.MediaView;
import com.qq.e.ads.nativ.NativeUnifiedADData;

public class NativeDrawVideoAd implements AdSdk.DrawVideoAd {

    public final NativeAdLoadListener loader;
    public final String id;
    public final NativeUnifiedADData data;

    public NativeDrawVideoAd(NativeAdLoadListener listener, String id, NativeUnifiedADData data) {
        this.loader = listener;
        this.id = id;
        this.data = data;
    }

    @Override
    public String getId() {
        return id;
    }

    @Override
    public String getImgUrl() {
        return data.getImgUrl();
    }

    @Override
    public void render(ViewGroup container) {
        // The activity kept by the loader serves as both inflation and binding context.
        Context context = loader.activity;
        LayoutInflater inflater = LayoutInflater.from(context);
        // Inflated without attaching, then added after clearing, so the container holds only this
        // ad.
        View view = inflater.inflate(R.layout.d2_gdt_full_screen, container, false);
        loader.adapter.bindNativeAdView(context, view, data);
        container.removeAllViews();
        container.addView(view);

        // pattern type 2: video ad
        if (2 == data.getAdPatternType()) {
            MediaView mediaView = view.findViewById(R.id.media_view);
            ImageView adPic = view.findViewById(R.id.img_poster);
            Button adBtn = view.findViewById(R.id.btn_download);
            // Registered only for video ads, so for other patterns clicks, exposures and status
            // changes are not forwarded and the button label is never refreshed.
            data.setNativeAdEventListener(new NativeAdEventListener(this, adBtn));

            // Draw videos play with sound and user control, show a cover image, and have no
            // progress bar or detail page, using auto-play policy 1.
            VideoOption.Builder videoOpBuilder = new VideoOption.Builder();
            videoOpBuilder.setAutoPlayPolicy(1);
            videoOpBuilder.setAutoPlayMuted(false);
            videoOpBuilder.setDetailPageMuted(false);
            videoOpBuilder.setNeedCoverImage(true);
            videoOpBuilder.setNeedProgressBar(false);
            videoOpBuilder.setEnableDetailPage(false);
            videoOpBuilder.setEnableUserControl(true);

            // The listener gets the poster so it can hide it once playback starts.
            data.bindMediaView(mediaView, videoOpBuilder.build(), new NativeVideoListener(this, adPic));
        }
    }

    @Override
    public int getVideoDuration() {
        return data.getVideoDuration();
    }

    @Override
    public void startVideo() {
        data.startVideo();
    }

    @Override
    public void pauseVideo() {
        data.pauseVideo();
    }

    @Override
    public void resumeVideo() {
        data.resumeVideo();
    }

    @Override
    public void stopVideo() {
        data.stopVideo();
    }

    @Override
    public void destroy() {
        data.destroy();
    }

}
