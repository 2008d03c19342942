// Stand-in for the Tanx ad SDK (not served by any registry): the SDK's settings.
package com.alimm.tanx.ui;

public class TanxConfig {
    private String appName;
    private String appId;
    private String appKey;
    private String appSecret;
    private String oaid;
    private boolean oaidSwitch;
    private String imei;
    private boolean debug;

    public String getAppId() {
        return appId;
    }

    public static class Builder {
        private final TanxConfig config = new TanxConfig();

        public Builder appName(String appName) {
            config.appName = appName;
            return this;
        }

        public Builder appId(String appId) {
            config.appId = appId;
            return this;
        }

        public Builder appKey(String appKey) {
            config.appKey = appKey;
            return this;
        }

        public Builder appSecret(String appSecret) {
            config.appSecret = appSecret;
            return this;
        }

        public Builder oaid(String oaid) {
            config.oaid = oaid;
            return this;
        }

        public Builder oaidSwitch(boolean oaidSwitch) {
            config.oaidSwitch = oaidSwitch;
            return this;
        }

        public Builder imei(String imei) {
            config.imei = imei;
            return this;
        }

        public Builder debug(boolean debug) {
            config.debug = debug;
            return this;
        }

        public TanxConfig build() {
            return config;
        }
    }
}
