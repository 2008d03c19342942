/*
 * Plain mutable holder for an app id, user id and timeout value.
 */
package com.lt.plugin.b;

public class AdConfig2 {
    public String appId;
    public String userId;
    public int timeout;
}
