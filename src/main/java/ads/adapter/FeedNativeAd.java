/*
 * Holds one XAdNativeResponse under the id FeedAdLoader gave it and renders it on demand. render
 * builds a FeedNativeView from the loader's activity, fills it with the response and swaps it into
 * the caller's container. It then registers that container for clicks and exposure, wiring
 * FeedDislikeListener and FeedInteractionListener so later events reach the loader's listener
 * under this id.
 */
package ads.adapter;

import android.view.View;
import android.view.ViewGroup;

import com.baidu.mobads.sdk.api.FeedNativeView;
import com.baidu.mobads.sdk.api.NativeResponse;
import com.baidu.mobads.sdk.api.StyleParams;
import com.baidu.mobads.sdk.api.XAdNativeResponse;
import com.mob.adsdk.AdSdk;

import java.util.ArrayList;
import java.util.List;

public class FeedNativeAd implements AdSdk.NativeExpressAd {
    public final FeedAdLoader outer;
    public final String adId;
    public final XAdNativeResponse response;

    public FeedNativeAd(FeedAdLoader outer, String adId, XAdNativeResponse xAdNativeResponse) {
        this.outer = outer;
        this.adId = adId;
        this.response = xAdNativeResponse;
    }

    @Override
    public String getId() {
        return adId;
    }

    @Override
    public void render(ViewGroup parent) {
        FeedNativeView mFeedNativeView = new FeedNativeView(outer.activity);
        if (mFeedNativeView.getParent() != null) {
            ((ViewGroup) mFeedNativeView.getParent()).removeView(mFeedNativeView);
        }

        response.setAdDislikeListener(new FeedDislikeListener(this, parent));

        mFeedNativeView.setAdData(response);

        // Every edge offset is set to 0 dp before the view is added to parent.
        StyleParams styleParams = new StyleParams.Builder()
                .setIconLeftDp(0)
                .setFirstPicLeftDp(0)
                .setBrandLeftDp(0)
                .setButtonRightDp(0)
                .setThreePicRightDp(0)
                .build();
        mFeedNativeView.changeViewLayoutParams(styleParams);
        // parent is emptied first, so render replaces whatever was there, including an earlier
        // render of this ad.
        parent.removeAllViews();
        parent.addView(mFeedNativeView);

        List<View> clickViews = new ArrayList<View>();
        ArrayList<View> creativeViews = new ArrayList<View>();

        // The whole container is the clickable area, and creativeViews stays empty.
        clickViews.add(parent);
        response.registerViewForInteraction(parent, clickViews, creativeViews, new FeedInteractionListener(this));

        // Download-window, permission and privacy events are received but do nothing.
        response.setAdPrivacyListener(new NativeResponse.AdDownloadWindowListener() {
            @Override
            public void adDownloadWindowShow() {

            }

            @Override
            public void adDownloadWindowClose() {
            }

            @Override
            public void onADPermissionShow() {

            }


            @Override
            public void onADPermissionClose() {

            }

            @Override
            public void onADPrivacyClick() {

            }
        });
    }

    /**
     * Releases nothing. The rendered view is removed here only by a dislike or when another render
     * clears parent.
     */
    @Override
    public void destroy() {

    }

}
