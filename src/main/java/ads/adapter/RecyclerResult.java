/*
 * Wraps one feed ad item for the caller and exposes its generated id. Render detaches the ad view
 * from any earlier parent and clears the container. It then binds the ad with the container as the
 * only click view and attaches a media listener that ignores every video event. Destroy releases
 * the SDK's item data.
 */
package ads.adapter;

import android.view.View;
import android.view.ViewGroup;

import com.meishu.sdk.core.ad.recycler.RecyclerAdData;
import com.meishu.sdk.core.ad.recycler.RecyclerAdMediaListener;
import com.mob.adsdk.AdSdk;

import java.util.ArrayList;
import java.util.List;

public class RecyclerResult implements AdSdk.NativeExpressAd {

    public final RecyclerListener owner;

    public final String id;

    public final RecyclerAdData data;

    public RecyclerResult(RecyclerListener owner, String id, RecyclerAdData data) {
        this.owner = owner;
        this.id = id;
        this.data = data;
    }

    @Override
    public String getId() {
        return id;
    }

    @Override
    public void render(ViewGroup container) {
        // A view can have only one parent, so the ad view is removed from its previous container
        // first; this lets the same item be rendered again into a new container.
        if (data.getAdView().getParent() != null) {
            ((ViewGroup) data.getAdView().getParent()).removeView(data.getAdView());
        }
        container.removeAllViews();

        List<View> clickViews = new ArrayList<>();
        clickViews.add(container);
        data.bindAdToView(owner.activity, container, clickViews, new RecyclerClickListener(this));
        data.bindMediaView(container, new RecyclerAdMediaListener() {
            @Override
            public void onVideoLoaded() {

            }

            @Override
            public void onVideoStart() {

            }

            @Override
            public void onVideoPause() {

            }

            @Override
            public void onVideoCompleted() {

            }

            @Override
            public void onVideoError() {

            }
        });
    }

    @Override
    public void destroy() {
        data.destroy();
    }
}
