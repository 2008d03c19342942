// Stand-in for the com.baidu mobads SDK (not served by any registry): SDK settings and init (which succeeds).
package com.baidu.mobads.sdk.api;

import android.content.Context;

public class BDAdConfig {
    /** Colour of the stand-in's placeholder ads. */
    static final int STUB_COLOR = 0xFFE53935;

    /** Error code of a load for an empty ad place id. */
    static final int ERROR_AD_PLACE = 1020001;
    static final String ERROR_AD_PLACE_MSG = "adPlaceId is empty";

    static String appsid;

    private String appSid;
    private BDDialogParams dialogParams;

    public void init() {
        appsid = appSid;
    }

    public static class Builder {
        private final BDAdConfig config = new BDAdConfig();

        public Builder setAppsid(String appsid) {
            config.appSid = appsid;
            return this;
        }

        public Builder setDialogParams(BDDialogParams params) {
            config.dialogParams = params;
            return this;
        }

        public BDAdConfig build(Context context) {
            return config;
        }
    }
}
