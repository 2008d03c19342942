/*
 * Presents a loaded splash entity as the handler's interstitial ad. Showing builds a splash view
 * wired to the original listener, the entity and the skip view, starts its image load, and places
 * it as the container's only child at full size. Priority comes from the request, bid notices are
 * ignored, and eCPM is -1.
 */
package ads.adapter;

import android.app.Activity;
import android.view.ViewGroup;

import app.model.AdEntity;
import ads.view.SplashAdView;

public class SplashViewWrapper implements AdHandler.InterstitialAd {

    public final SplashAdCallback parent;
    public final AdEntity adEntity;

    public SplashViewWrapper(SplashAdCallback callback, AdEntity adEntity) {
        this.parent = callback;
        this.adEntity = adEntity;
    }

    @Override
    public int getPriority() {
        return parent.request.getPriority();
    }

    @Override
    public void sendWinNotification(int ecpm) {

    }

    @Override
    public void sendLossNotification(int winEcpm, int lossReason, String adnId) {

    }

    @Override
    public int getECPM() {
        return -1;
    }

    @Override
    public void showWithContainer(Activity context, ViewGroup container) {
        SplashAdView splashAdView = new SplashAdView(context);
        splashAdView.setSplashAdListener(parent.listener);
        splashAdView.setAdEntity(adEntity);
        splashAdView.setSkipView(parent.view);
        // Every setter runs before loadImage, so the view already has its entity and skip view
        // when loading begins.
        splashAdView.loadImage();
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // Clearing first leaves the splash as the container's single, full-size child.
        container.removeAllViews();
        container.addView(splashAdView, layoutParams);
    }
}
