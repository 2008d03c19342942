// Stand-in for the Sigmob ad SDK (not served by any registry): started with the app's id and key; follows the
// resumed activity (full-screen ads are shown over it); checks each load.
package com.sigmob.windad;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

public class WindAds {
    private static final WindAds INSTANCE = new WindAds();

    private WindAdOptions options;
    private int gdprConsentStatus;
    private Activity resumedActivity;
    private Application watched;

    public static WindAds sharedAds() {
        return INSTANCE;
    }

    public boolean startWithOptions(Context context, WindAdOptions options) {
        this.options = options;
        if (context instanceof Activity) {
            resumedActivity = (Activity) context;
        }
        if (context.getApplicationContext() instanceof Application && watched != context.getApplicationContext()) {
            watched = (Application) context.getApplicationContext();
            watched.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
                @Override
                public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                }

                @Override
                public void onActivityStarted(Activity activity) {
                }

                @Override
                public void onActivityResumed(Activity activity) {
                    resumedActivity = activity;
                }

                @Override
                public void onActivityPaused(Activity activity) {
                }

                @Override
                public void onActivityStopped(Activity activity) {
                }

                @Override
                public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
                }

                @Override
                public void onActivityDestroyed(Activity activity) {
                    if (resumedActivity == activity) {
                        resumedActivity = null;
                    }
                }
            });
        }
        return isStarted();
    }

    /**
     * The status is only stored in this stub and no load reads it; the SDK applies it to how it
     * handles user data.
     */
    public void setUserGDPRConsentStatus(int status) {
        gdprConsentStatus = status;
    }

    public WindAdOptions getOptions() {
        return options;
    }

    boolean isStarted() {
        return options != null && !TextUtils.isEmpty(options.getAppId()) && !TextUtils.isEmpty(options.getAppKey());
    }

    /** The error a load of this request answers, or null. */
    public WindAdError check(WindAdRequest request) {
        // Only these two checks fail a load in this stub; the SDK also fails a load when no ad
        // fills it.
        if (!isStarted()) {
            return WindAdError.ERROR_SIGMOB_NOT_INIT;
        }
        if (TextUtils.isEmpty(request.getPlacementId())) {
            return WindAdError.ERROR_SIGMOB_PLACEMENTID_EMPTY;
        }
        return null;
    }

    public Activity getResumedActivity() {
        return resumedActivity;
    }
}
