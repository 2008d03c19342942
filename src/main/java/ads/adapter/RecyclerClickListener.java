/*
 * Forwards a click on one rendered feed item to the owner's listener, passing that item's
 * generated id.
 */
package ads.adapter;

import com.meishu.sdk.core.ad.recycler.RecylcerAdInteractionListener;

public class RecyclerClickListener implements RecylcerAdInteractionListener {

    public final RecyclerResult result;

    public RecyclerClickListener(RecyclerResult result) {
        this.result = result;
    }

    @Override
    public void onAdClicked() {
        result.owner.listener.onAdClick(result.id);
    }
}
