// Stand-in for the content SDK's models (not served by any registry): a photo (short video), its
// author and, for a series episode, the episode.
package com.kwad.components.ct.response.model;

import com.kwad.components.ct.response.model.tube.TubeEpisode;

import java.io.Serializable;

public class CtPhotoInfo implements Serializable {
    public long photoId;
    public String coverUrl;
    public AuthorInfo authorInfo = new AuthorInfo();
    public TubeEpisode tubeEpisode;

    public static class AuthorInfo implements Serializable {
        public long authorId;
        public String authorIcon;
        public boolean isJoinedBlacklist;
    }
}
