// Stand-in for the content SDK's series lists (not served by any registry): channels are the same item
// by channel id, unchanged while name, alias and series are equal.
package com.kwad.components.ct.tube.diff;

import android.support.v7.util.DiffUtil;

import com.kwad.components.ct.response.model.tube.TubeChannel;

public class ChannelDiffCallback extends DiffUtil.ItemCallback<TubeChannel> {
    @Override
    public boolean areItemsTheSame(TubeChannel oldItem, TubeChannel newItem) {
        return oldItem.channelInfo.channelId == newItem.channelInfo.channelId;
    }

    @Override
    public boolean areContentsTheSame(TubeChannel oldItem, TubeChannel newItem) {
        return oldItem.channelInfo.channelName.equals(newItem.channelInfo.channelName)
                && oldItem.channelInfo.channelAlias.equals(newItem.channelInfo.channelAlias)
                && oldItem.tubes == newItem.tubes;
    }
}
