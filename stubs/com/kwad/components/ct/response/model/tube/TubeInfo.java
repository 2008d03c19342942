// Stand-in for the content SDK's models (not served by any registry): a series.
package com.kwad.components.ct.response.model.tube;

import java.io.Serializable;

public class TubeInfo implements Serializable {
    public long tubeId;
    public String name;
    public String coverUrl;
    public boolean isFinished;
    public int totalEpisodeCount;
    public long viewCount;
}
