/*
 * Holds the ad SDK settings AdSdk reads: the app id for the configuration request, the user id
 * sent with reward ads, debug and multi-process flags passed to each network's init, and a test
 * flag.
 */
package com.mob.adsdk;

/**
 * SDK 初始化配置
 */
public class AdConfig {
    public String appId;
    public String userId;
    public String wxAppId;
    public boolean debug;
    public boolean multiProcess;
    public boolean test;

    public String getAppId() {
        return appId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public String getUserId() {
        return userId;
    }

    /**
     * AdSdk.setUserId changes it after init.
     */
    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getWxAppId() {
        return wxAppId;
    }

    public boolean isDebug() {
        return debug;
    }

    public void setDebug(boolean debug) {
        this.debug = debug;
    }

    public boolean isMultiProcess() {
        return multiProcess;
    }

    public void setMultiProcess(boolean multiProcess) {
        this.multiProcess = multiProcess;
    }

    /** 测试环境 */
    public boolean isTest() {
        return test;
    }
}
