/*
 * Listens to a KsContentPage's load events, forwards errors and finish to
 * AdHandler.ContentPageListener, and, when sub-items are wanted, adds extra pages that are then
 * filled with draw video ads. itemViews and ads are parallel lists shared with DrawPageItem and
 * DrawVideoListenerAdapter. Position i of itemViews is the placeholder layout for inserted page i,
 * and position i of ads is the ad rendered into it once that ad has loaded.
 * DrawVideoListenerAdapter appends ads in page order and stops when ads catches up with itemViews,
 * so the size gap is the number of pages still waiting for an ad.
 */
package ads.adapter;

import android.app.Activity;
import android.view.View;
import android.widget.RelativeLayout;

import com.kwad.sdk.api.KsContentPage;
import com.mob.adsdk.AdSdk;
import com.mob.adsdk.R;

import ads.config.ConfigResponse.AdRequest;

import java.util.ArrayList;
import java.util.List;

public class ContentPageLoadListener implements KsContentPage.OnPageLoadListener {
    public final boolean withSubItems;
    public final KsContentPage contentPage;
    public final Activity activity;
    /**
     * A raw List because the same list holds RelativeLayouts here and is read back as ViewGroup by
     * DrawVideoListenerAdapter.
     */
    public final List itemViews;
    public final List ads;
    public final AdRequest adRequest;
    public final AdHandler.ContentPageListener listener;

    /**
     * The ksAdapter argument is accepted but not stored.
     */
    public ContentPageLoadListener(ShareHandler ksAdapter, boolean withSubItems, KsContentPage ksContentPage, Activity activity, List subViews, List ads, AdRequest adRequest, AdHandler.ContentPageListener listener) {
        this.withSubItems = withSubItems;
        contentPage = ksContentPage;
        this.activity = activity;
        itemViews = subViews;
        this.ads = ads;
        this.adRequest = adRequest;
        this.listener = listener;
    }

    @Override
    public void onLoadError(KsContentPage ksContentPage, String s) {
        listener.onError(s);
    }

    @Override
    public void onLoadFinish(KsContentPage ksContentPage, int i) {
        listener.onLoadFinish();
    }

    @Override
    public void onLoadStart(KsContentPage ksContentPage, int i) {
        // Without sub-items, no pages are inserted and no draw ads are requested.
        if (!withSubItems) return;
        final int count = contentPage.getSubCountInPage();
        if (count > 0) {
            List<KsContentPage.SubShowItem> items = new ArrayList<>(count);
            for (int index = 0; index < count; index++) {
                final RelativeLayout layout = new RelativeLayout(activity);
                View.inflate(activity, R.layout.d2_view_loading, layout);
                // The size is taken before the add, so it equals the new layout's position, which
                // DrawPageItem later uses to find its ad.
                final int myIndex = itemViews.size();
                itemViews.add(layout);
                items.add(new DrawPageItem(this, layout, myIndex));
            }
            contentPage.addSubItem(items);
        }
        // 为尚未填充广告的子页面加载广告
        final int shouldLoad = itemViews.size() - ads.size();
        // Example: if 3 earlier pages already hold ads and 2 new placeholders are added, itemViews
        // has 5 entries and ads has 3, so 2 ads are requested; earlier failed loads stay in the
        // gap and are retried here.
        if (shouldLoad > 0) {
            // The ads come from AdSdk, not from the content page, using the request's ad type;
            // DrawVideoListenerAdapter places the results into the placeholders.
            AdSdk.getInstance().loadDrawVideoAd(
                activity, adRequest.getAdType(), shouldLoad, new DrawVideoListenerAdapter(this)
            );
        }
    }
}
