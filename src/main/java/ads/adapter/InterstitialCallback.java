/*
 * Handles an interstitial load result by fetching the ad image and passing the rest to an image
 * listener, which shows the ad however the fetch ends. Load errors go to the app's listener
 * unchanged.
 */
package ads.adapter;

import android.app.Activity;

import ads.adapter.AdHandler.AdListener;
import app.loader.AdLoadCallback;
import app.ads.util.CropTransformation;

import app.model.AdEntity;
import d2.imageloader.ImageLoader;
import d2.assist.ImageSize;

public class InterstitialCallback implements AdLoadCallback {

    public final AdListener listener;
    public final Activity activity;

    public InterstitialCallback(SdkAdProvider sdkAdProvider, AdListener listener, Activity context) {
        this.listener = listener;
        this.activity = context;
    }

    @Override
    public void onAdLoaded(AdEntity entity) {
        if (entity == null) {
            // A null entity yields a fixed code and message, and no image is requested.
            listener.onError(-60000, "广告未下发，请稍后再试");
            return;
        }
        // The image is cropped to the entity's stated width and height.
        ImageSize targetSize = new ImageSize(entity.getImageWidth(), entity.getImageHeight());
        ImageLoader.getInstance().loadImage(entity.getImageUrl(),
                new CropTransformation(targetSize),
                new InterstitialImageListener(this, entity));
    }


    @Override
    public void onError(int code, String msg) {
        listener.onError(code, msg);
    }


}
