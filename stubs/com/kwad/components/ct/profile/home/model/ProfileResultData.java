// Stand-in for the content SDK's models (not served by any registry): the profile request's reply.
package com.kwad.components.ct.profile.home.model;

public class ProfileResultData {
    public UserProfile userProfile;
}
