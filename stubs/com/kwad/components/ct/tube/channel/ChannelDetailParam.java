// Stand-in for the content SDK's series channels (not served by any registry): what the channel page is opened with.
package com.kwad.components.ct.tube.channel;

import com.kwad.components.ct.response.model.tube.ChannelInfo;

import java.io.Serializable;

public class ChannelDetailParam implements Serializable {
    public long mEntryScene;
    public ChannelInfo mChannelInfo;
}
