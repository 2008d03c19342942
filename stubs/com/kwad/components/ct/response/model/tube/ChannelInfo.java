// Stand-in for the content SDK's models (not served by any registry): a series channel.
package com.kwad.components.ct.response.model.tube;

import java.io.Serializable;

public class ChannelInfo implements Serializable {
    public long channelId;
    public String channelName;
    public String channelAlias;
}
