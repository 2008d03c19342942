/*
 * One inserted page of a KsContentPage. It shows its placeholder layout, and as the page becomes
 * visible or hidden it resumes or pauses the ad at its own index in the owner's ads list.
 */
package ads.adapter;

import android.view.View;
import android.widget.RelativeLayout;

import com.kwad.sdk.api.KsContentPage;
import com.mob.adsdk.AdSdk;

public class DrawPageItem extends KsContentPage.SubShowItem {
    public final ContentPageLoadListener owner;
    public final RelativeLayout          layout;
    public final int                     index;

    public DrawPageItem(ContentPageLoadListener owner, RelativeLayout layout, int index) {
        this.owner = owner;
        this.layout = layout;
        this.index = index;
    }

    @Override
    public View instantiateItem() {
        return layout;
    }

    @Override
    public void onPageVisibleChange(final boolean isVisibleToUser) {
        // The ad for this page may not have arrived yet; until it does, visibility changes have no
        // effect.
        if (owner.ads.size() > index) {
            final AdSdk.DrawVideoAd dAd = (AdSdk.DrawVideoAd) owner.ads.get(index);
            if (isVisibleToUser) {
                dAd.resumeVideo();
            } else {
                dAd.pauseVideo();
            }
        }
    }

    @Override
    public int getItemViewType() {
        return 1423;
    }
}
