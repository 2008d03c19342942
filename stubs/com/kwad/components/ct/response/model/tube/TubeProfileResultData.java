// Stand-in for the content SDK's models (not served by any registry): one page of the series profile
// list; pcursor is the next page's cursor, "no_more" after the last page.
package com.kwad.components.ct.response.model.tube;

import java.util.List;

public class TubeProfileResultData {
    public String title;
    public String pcursor;
    public List<TubeChannel> tubeChannels;

    public boolean hasMore() {
        return pcursor != null && !"no_more".equals(pcursor);
    }
}
