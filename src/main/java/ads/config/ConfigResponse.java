/*
 * Configuration model holding app credentials per channel in appConfigs, delivery settings per ad
 * unit in placementGroups, ad unit lists in adUnits and configured ad materials in configMap. The
 * nested types form a tree: a ConfigGroup holds a weight and a list of AdRequest entries, and each
 * AdRequest names one channel's placement with its priority, weight and frequency limits. Every
 * field is public with a getter, and only ConfigGroup.groupKey has a setter.
 */
package ads.config;

import java.util.List;
import java.util.Map;

import ad.model.AdUnit;
import app.model.AdEntity;

/**
 * SDK 配置: 各渠道的应用参数, 各广告单元的投放设置, 配置广告
 */
public class ConfigResponse {
    public Map<String, AppConfig> appConfigs;           /* 渠道 -> 应用参数 */
    public Map<String, ConfigGroup> placementGroups;    /* 广告单元 id -> 投放设置 */
    /**
     * Keyed lists of AdUnit entries; each entry's setting stays null until setSetting is called on
     * it.
     */
    public Map<String, List<AdUnit>> adUnits;
    public Map<String, List<AdEntity>> configMap;       /* 配置广告: 广告位 id -> 素材 */

    public Map<String, AppConfig> getAppConfigs() {
        return appConfigs;
    }

    public Map<String, ConfigGroup> getPlacementGroups() {
        return placementGroups;
    }

    public Map<String, List<AdUnit>> getAdUnits() {
        return adUnits;
    }

    public Map<String, List<AdEntity>> getConfigMap() {
        return configMap;
    }

    /**
     * 渠道的应用参数
     */
    public static class AppConfig {
        /**
         * appId and appName are the values ShareHandler passes into SdkConfig.
         */
        public String appId;
        public String appKey;
        public String appName;
        public String appSecret;

        public String getAppId() {
            return appId;
        }

        public String getAppKey() {
            return appKey;
        }

        public String getAppName() {
            return appName;
        }

        public String getAppSecret() {
            return appSecret;
        }
    }

    /**
     * 一个广告单元的投放设置
     */
    public static class ConfigGroup {
        public String groupKey;     /* 同组的多个设置按权重选一个 */
        /**
         * An integer weight, unlike the double weight on AdRequest.
         */
        public int weight;
        public List<AdRequest> adRequests;

        public String getGroupKey() {
            return groupKey;
        }

        public void setGroupKey(String groupKey) {
            this.groupKey = groupKey;
        }

        public int getWeight() {
            return weight;
        }

        public List<AdRequest> getAdRequests() {
            return adRequests;
        }
    }

    /**
     * 一个渠道的广告位设置
     */
    public static class AdRequest {
        public String network;          /* 渠道类型, 见 AdConstants */
        public String unitId;           /* 渠道的广告位 id (互动广告为页面地址) */
        public String appId;
        public String adType;           /* 内容页子页面中 Draw 广告所用的广告单元 id */
        public int priority;
        /**
         * Stored as a double, so fractional weights such as 0.5 parse directly.
         */
        public double weight;
        public int periodMinutes;       /* 限量周期(分钟), 0 为不限 */
        public int maxCount;            /* 周期内最多投放次数 */
        public int fallbackMaxCount;    /* 都达上限时兜底投放的最多次数 */

        public String getNetwork() {
            return network;
        }

        public String getUnitId() {
            // When this holds a page address rather than a number, ShareHandler's parse turns it
            // into 0.
            return unitId;
        }

        public String getAppId() {
            return appId;
        }

        public String getAdType() {
            return adType;
        }

        public int getPriority() {
            return priority;
        }

        public double getWeight() {
            return weight;
        }

        public int getPeriodMinutes() {
            return periodMinutes;
        }

        public int getMaxCount() {
            return maxCount;
        }

        public int getFallbackMaxCount() {
            return fallbackMaxCount;
        }
    }
}
