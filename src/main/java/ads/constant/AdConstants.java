/*
 * Single-letter string codes for channel types, matching the network field of a configured
 * AdRequest. Among these codes, only VIDEO starts with the excluded prefix "a".
 */
package ads.constant;

/**
 * 广告渠道类型 (配置中的 network 值)
 */
public class AdConstants {
    public static final String BANNER = "b";
    public static final String GDT = "g";
    public static final String PAY = "c";
    public static final String SHARE = "k";
    public static final String UPDATE = "m";
    public static final String CONFIG = "z";
    public static final String SIGMOB = "s";
    public static final String VIDEO = "a";
    public static final String ONEWAY = "o";
    public static final String ROUTE = "t";
    public static final String EXIT = "y";
    public static final String SDK = "w";
    public static final String SDK_PROVIDER = "d";

    /** 以此开头的渠道只作兜底, 不算实际广告 */
    public static final String EXCLUDED_NETWORK_PREFIX = "a";
}
