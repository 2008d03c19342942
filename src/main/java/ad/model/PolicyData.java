/*
 * Rule set keyed by channel type, where each key maps to a list of RuleRange entries, plus a map
 * from keys to AdUnitSetting objects.
 */
package ad.model;

import java.util.List;
import java.util.Map;

/**
 * 广告禁用规则: 渠道类型 -> 按错误码暂停的规则; 广告单元的设置
 */
public class PolicyData {
    public Map<String, List<RuleRange>> rules;
    public Map<String, AdUnitSetting> settings;

    public Map<String, List<RuleRange>> getRules() {
        return rules;
    }

    public Map<String, AdUnitSetting> getSettings() {
        return settings;
    }
}
