/*
 * Static, package-visible slot where OaidListener stores the OAID it was last given.
 */
package com.lt.plugins.comm_sdk.oaidsdk;

public class OaidCache {
    static String oaid;
}
