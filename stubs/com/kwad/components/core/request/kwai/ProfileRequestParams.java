// Stand-in for the content SDK's requests (not served by any registry): the scene a profile request is made from.
package com.kwad.components.core.request.kwai;

import com.kwad.sdk.internal.api.SceneImpl;

public class ProfileRequestParams {
    public final SceneImpl scene;
    public int pageScene;

    public ProfileRequestParams(SceneImpl scene) {
        this.scene = scene;
    }
}
