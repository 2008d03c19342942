// Stand-in for the content SDK's models (not served by any registry): one episode of a series.
package com.kwad.components.ct.response.model.tube;

import java.io.Serializable;

public class TubeEpisode implements Serializable {
    public String episodeName;
    public TubeInfo tubeInfo;
}
