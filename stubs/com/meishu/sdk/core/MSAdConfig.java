// Stand-in for the Meishu ad SDK (not served by any registry): the SDK's settings.
package com.meishu.sdk.core;

public class MSAdConfig {
    public String appId;
    public boolean test;
    public boolean debug;
    public int downloadConfirm;
    public boolean showRewardCloseBtn;

    public static class Builder {
        private final MSAdConfig config = new MSAdConfig();

        public Builder appId(String appId) {
            config.appId = appId;
            return this;
        }

        public Builder isTest(boolean test) {
            config.test = test;
            return this;
        }

        public Builder enableDebug(boolean debug) {
            config.debug = debug;
            return this;
        }

        public Builder downloadConfirm(int downloadConfirm) {
            config.downloadConfirm = downloadConfirm;
            return this;
        }

        public Builder showRewardCloseBtn(boolean show) {
            config.showRewardCloseBtn = show;
            return this;
        }

        public MSAdConfig build() {
            return config;
        }
    }
}
