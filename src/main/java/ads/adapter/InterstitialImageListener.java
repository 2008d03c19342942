/*
 * Waits for the interstitial image fetch to end, then shows the ad in a fixed-size view. Failure,
 * cancellation and success all lead to the same show step, so the ad is displayed even without a
 * fetched image, and the bitmap is not used here.
 */
package ads.adapter;

import android.graphics.Bitmap;
import android.view.View;

import app.ads.util.ClickUtils;

import ads.view.InterstitialAdView;

import d2.listener.ImageLoadListener;
import app.model.AdEntity;
import d2.assist.FailReason;

public class InterstitialImageListener implements ImageLoadListener {

    public final InterstitialCallback parent;
    public final AdEntity adEntity;

    public InterstitialImageListener(InterstitialCallback interstitialCallback, AdEntity adEntity) {
        this.parent = interstitialCallback;
        this.adEntity = adEntity;
    }

    @Override
    public void onLoadingStarted(String imageUri, View view) {

    }

    @Override
    public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
        showInterstitial();
    }

    @Override
    public void onLoadingCancelled(String imageUri, View view) {
        showInterstitial();
    }

    @Override
    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
        showInterstitial();
    }

    /**
     * Tells the listener the ad has loaded, then picks the view height from the entity's aspect
     * ratio.
     */
    public final void showInterstitial() {
        parent.listener.onAdLoad();
        float aspectRatio = AdEntity.getAspectRatio(adEntity);
        int paramWidth = ClickUtils.dpToPx(parent.activity, 314.0F);
        int paramHeight;
        // A ratio above 1 gives a 314 by 209 dp view, and any other ratio, including exactly 1,
        // gives 314 by 580 dp.
        if (aspectRatio > 1) {
            paramHeight = ClickUtils.dpToPx(parent.activity, 209.0F);
        } else {
            paramHeight = ClickUtils.dpToPx(parent.activity, 580.0F);
        }
        // Size, entity and listener are all set before show, so the view has them when it appears.
        new InterstitialAdView(parent.activity).setWidth(paramWidth).setHeight(paramHeight).setAdEntity(adEntity).setAdListener(parent.listener).show();
    }
}
