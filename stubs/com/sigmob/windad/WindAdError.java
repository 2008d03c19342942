// Stand-in for the Sigmob ad SDK (not served by any registry): an error with its code.
package com.sigmob.windad;

public class WindAdError {
    /** The SDK was not started with an app id and key: start it again. */
    public static final WindAdError ERROR_SIGMOB_NOT_INIT = new WindAdError(500432, "sdk not started");
    public static final WindAdError ERROR_SIGMOB_PLACEMENTID_EMPTY = new WindAdError(600100, "placement id is empty");
    public static final WindAdError ERROR_SIGMOB_NOT_READY = new WindAdError(600101, "ad not ready or no activity to show in");

    private final int errorCode;
    private final String message;

    public WindAdError(int errorCode, String message) {
        this.errorCode = errorCode;
        this.message = message;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getMessage() {
        return message;
    }
}
