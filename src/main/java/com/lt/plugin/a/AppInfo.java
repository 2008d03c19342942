/*
 * Plain data holder with public mutable fields for an app's name, id and version code.
 */
package com.lt.plugin.a;

public class AppInfo {
    public String appName;
    public String appId;
    public int versionCode;
}
