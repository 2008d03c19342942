// Stand-in for the content SDK's profile loader (not served by any registry): requests the author's
// profile and answers the callback on the main thread (loading, then the profile or the error code).
package com.kwad.components.ct.profile.home;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.kwad.components.core.request.kwai.ProfileRequestParams;
import com.kwad.components.ct.profile.home.model.ProfileResultData;
import com.kwad.components.ct.profile.home.model.UserProfile;
import com.kwad.components.ct.request.ProfileRequest;
import com.kwad.sdk.core.network.Networking;

import org.json.JSONObject;

public class ProfileDataRequester {

    public interface ProfileRequestCallback {
        void onStartLoading();

        void onSuccess(UserProfile profile);

        void onError(int code);
    }

    private final ProfileRequestParams mParams;
    private final long mAuthorId;
    public ProfileRequestCallback mRequestCallback;
    public Networking<ProfileRequest, ProfileResultData> mNetworking;
    public final Handler mHandler = new Handler(Looper.getMainLooper());

    public ProfileDataRequester(ProfileRequestParams params, long authorId, ProfileRequestCallback callback) {
        mParams = params;
        mAuthorId = authorId;
        mRequestCallback = callback;
    }

    public void startRequest() {
        if (mNetworking != null) {
            mNetworking.cancel();
        }
        if (mRequestCallback != null) {
            mRequestCallback.onStartLoading();
        }
        mNetworking = new Networking<>(new ProfileRequest(mParams, mAuthorId), new Networking.Parser<ProfileResultData>() {
            @Override
            public ProfileResultData parse(JSONObject json) {
                ProfileResultData data = new Gson().fromJson(json.toString(), ProfileResultData.class);
                return data.userProfile == null ? null : data;
            }
        });
        mNetworking.request(new Networking.Listener<ProfileRequest, ProfileResultData>() {
            @Override
            public void onSuccess(ProfileRequest request, final ProfileResultData data) {
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (mRequestCallback != null) {
                            mRequestCallback.onSuccess(data.userProfile);
                        }
                    }
                });
            }

            @Override
            public void onError(ProfileRequest request, final int code, String msg) {
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (mRequestCallback != null) {
                            mRequestCallback.onError(code);
                        }
                    }
                });
            }
        });
    }
}
