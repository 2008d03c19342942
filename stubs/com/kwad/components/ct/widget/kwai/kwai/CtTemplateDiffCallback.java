// Stand-in for the content SDK's lists (not served by any registry): feed items are the same item by
// photo id, unchanged while the same object.
package com.kwad.components.ct.widget.kwai.kwai;

import android.support.v7.util.DiffUtil;

import com.kwad.components.ct.response.model.CtAdTemplate;

public class CtTemplateDiffCallback extends DiffUtil.ItemCallback<CtAdTemplate> {
    @Override
    public boolean areItemsTheSame(CtAdTemplate oldItem, CtAdTemplate newItem) {
        return oldItem.contentType == newItem.contentType && oldItem.photoInfo.photoId == newItem.photoInfo.photoId;
    }

    @Override
    public boolean areContentsTheSame(CtAdTemplate oldItem, CtAdTemplate newItem) {
        return oldItem == newItem;
    }
}
