package ad.model;

/**
 * 规则中广告单元的设置
 */
public class AdUnitSetting {
}
