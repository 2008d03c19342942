// Stand-in for the content SDK's models (not served by any registry): a channel and its series.
package com.kwad.components.ct.response.model.tube;

import java.io.Serializable;
import java.util.List;

public class TubeChannel implements Serializable {
    public ChannelInfo channelInfo;
    public List<TubeInfo> tubes;
}
