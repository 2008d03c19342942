// Stand-in for the com.qq.e ad SDK (not served by any registry): an error answer.
package com.qq.e.comm.util;

public class AdError {
    /** The posId is empty. */
    public static final int ERROR_POS_ID = 4001;

    private final int errorCode;
    private final String errorMsg;

    public AdError(int errorCode, String errorMsg) {
        this.errorCode = errorCode;
        this.errorMsg = errorMsg;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    /** The error of a load for an empty posId, or null when the posId is set. */
    public static AdError checkPosId(String posId) {
        return posId == null || posId.length() == 0 ? new AdError(ERROR_POS_ID, "posId is empty") : null;
    }
}
