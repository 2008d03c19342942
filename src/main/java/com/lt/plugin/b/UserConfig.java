/*
 * Plain mutable holder pairing an app id with a user id.
 */
package com.lt.plugin.b;

public class UserConfig {
    public String appId;
    public String userId;
}
