// Stand-in for the content SDK's requests (not served by any registry): asks "/profile" for an author's profile.
package com.kwad.components.ct.request;

import com.kwad.components.core.request.kwai.ProfileRequestParams;
import com.kwad.sdk.core.network.Networking;

import org.json.JSONException;
import org.json.JSONObject;

public class ProfileRequest extends Networking.Request {

    public ProfileRequest(ProfileRequestParams params, long authorId) {
        super("/profile", new JSONObject());
        try {
            getBody().put("authorId", authorId);
            getBody().put("pageScene", params.pageScene);
            getBody().put("entryScene", params.scene.entryScene);
        } catch (JSONException ignored) {
            // keys are not null
        }
    }
}
