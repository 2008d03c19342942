/*
 * When the user dislikes a rendered feed ad, empties the container it was rendered into and
 * reports onAdClose with that ad's id through the FeedAdLoader's listener.
 */
package ads.adapter;

import android.view.ViewGroup;

import com.baidu.mobads.sdk.api.NativeResponse;

public class FeedDislikeListener implements NativeResponse.AdDislikeListener {
    public final FeedNativeAd owner;
    public final ViewGroup container;

    public FeedDislikeListener(FeedNativeAd owner, ViewGroup parent) {
        this.owner = owner;
        this.container = parent;
    }

    @Override
    public void onDislikeClick() {
        container.removeAllViews();
        owner.outer.listener.onAdClose(owner.adId);
    }
}
