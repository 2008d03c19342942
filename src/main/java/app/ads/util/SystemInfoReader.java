/*
 * Caches one app id from the strategy config in a static field until disableAll clears it.
 */
package app.ads.util;

import ad.setup.AdStrategyManager;
import ads.config.ConfigResponse;
import ads.constant.AdConstants;

/**
 * 读取最新配置中渠道的应用 id, 渠道据此判断是否需要重新初始化
 */
public class SystemInfoReader {
    /** 上次读到的应用 id */
    public static String identifier;

    public static String getIdentifier() {
        // A null result is not kept: while the config, its app map or the entry is missing, every
        // call reads the config again.
        if (identifier == null) {
            ConfigResponse config = AdStrategyManager.getInstance().getConfigResponse();
            if (config != null && config.getAppConfigs() != null) {
                ConfigResponse.AppConfig appConfig = config.getAppConfigs().get(AdConstants.SIGMOB);
                identifier = appConfig == null ? null : appConfig.getAppId();
            }
        }
        return identifier;
    }

    /** 清除已读到的信息, 重新初始化后再次从配置读取 */
    public static void disableAll() {
        identifier = null;
    }
}
