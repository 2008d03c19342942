// Stand-in for the content SDK's models (not served by any registry): one feed item; contentType 2 is
// an ad slot, other types are photos (a series episode among them). Read from JSON with Gson.
package com.kwad.components.ct.response.model;

import java.io.Serializable;

public class CtAdTemplate implements Serializable {
    public int contentType;
    public CtPhotoInfo photoInfo = new CtPhotoInfo();
}
