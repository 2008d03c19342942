/*
 * Receives draw video ads requested by ContentPageLoadListener and renders each one into the next
 * placeholder that has no ad yet. Video playback events are then forwarded to the page listener
 * with item type 2.
 */
package ads.adapter;

import android.view.ViewGroup;

import com.mob.adsdk.AdSdk;

import java.util.List;

public class DrawVideoListenerAdapter implements AdSdk.DrawVideoAdListener {
    public final ContentPageLoadListener owner;

    public DrawVideoListenerAdapter(ContentPageLoadListener owner) {
        this.owner = owner;
    }

    @Override
    public void onAdLoad(List<AdSdk.DrawVideoAd> list) {
        // Each ad goes to position ads.size(), so pages fill in order; for example, with 2 free
        // placeholders and 3 ads returned, two are rendered and the loop stops before the third.
        for (AdSdk.DrawVideoAd ad : list) {
            final int index = owner.ads.size();
            if (index >= owner.itemViews.size()) {
                break;
            }
            final ViewGroup viewGroup = (ViewGroup) owner.itemViews.get(index);
            ad.render(viewGroup);
            // The add comes after render so that ads.size() moves on to the next free placeholder
            // for the following ad.
            owner.ads.add(ad);
        }
    }

    /**
     * A failed load leaves its placeholders empty; the next onLoadStart sees the same gap and
     * requests ads for them again.
     */
    @Override
    public void onError(String adId, int code, String msg) {
    }

    @Override
    public void onVideoStart(String adId) {
        owner.listener.onVideoStart(adId, 2);
    }

    @Override
    public void onVideoResume(String adId) {
        owner.listener.onVideoResume(adId, 2);
    }

    @Override
    public void onVideoPause(String adId) {
        owner.listener.onVideoPause(adId, 2);
    }

    @Override
    public void onVideoComplete(String adId) {
        owner.listener.onVideoComplete(adId, 2);
    }

    @Override
    public void onAdShow(String adId) {

    }

    @Override
    public void onAdClick(String adId) {

    }
}
