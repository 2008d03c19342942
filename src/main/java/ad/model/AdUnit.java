/*
 * Holds a setting key and the AdUnitSetting object, which stays null until setSetting is called.
 */
package ad.model;

/**
 * 配置中的广告单元, 关联规则中的设置
 */
public class AdUnit {
    public String settingKey;
    public AdUnitSetting setting;

    public String getSettingKey() {
        return settingKey;
    }

    public void setSetting(AdUnitSetting setting) {
        this.setting = setting;
    }
}
