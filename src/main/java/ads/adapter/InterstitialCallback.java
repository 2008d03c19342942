package ads.adapter;

import android.app.Activity;

import app.adapter.AdNetwork.InterstitialListener;
import app.loader.AdLoadCallback;
import app.ads.util.CropTransformation;

import app.model.AdEntity;
import app.imageloader.ImageLoader;
import app.image.ImageSize;

public class InterstitialCallback implements AdLoadCallback {

    public final InterstitialListener listener;
    public final Activity activity;

    public InterstitialCallback(SdkAdProvider sdkAdProvider, InterstitialListener listener, Activity context) {
        this.listener = listener;
        this.activity = context;
    }

    @Override
    public void onAdLoaded(AdEntity entity) {
        if (entity == null) {
            listener.onError(-60000, "广告未下发，请稍后再试");
            return;
        }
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
