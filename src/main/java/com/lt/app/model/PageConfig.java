/*
 * Settings for one page: its URL, loading style, user agent parts, 64-bit switch and block masks
 * tested by bit number, and the Page rules that pick where a link opens from its URL prefix.
 */
package com.lt.app.model;

/**
 * 页面设置
 */
public class PageConfig {
    public String url;
    /**
     * 加载样式: 1 进度条, 大于 1 加载弹窗 (弹窗样式)
     */
    public int ls = 1;
    public String ua;
    public String uaExt;
    /**
     * 开关 (位) 和屏蔽项 (位)
     */
    public long flags;
    public long blocks;
    public Page page = new Page();

    public boolean isEnabled(int id) {
        // Tests bit id of flags, e.g. id 3 tests 1L << 3 = 8; a long shift uses only the low six
        // bits, so id 64 tests bit 0 again.
        return (flags & (1L << id)) != 0;
    }

    public boolean isBlocked(int id) {
        return (blocks & (1L << id)) != 0;
    }

    public boolean getOption(int id) {
        return isEnabled(id);
    }

    /**
     * 链接的打开方式 (按地址前缀) 和下拉刷新
     */
    public static class Page {
        public String[] browserUrls = new String[0];
        public String[] selfUrls = new String[0];
        public String[] blankUrls = new String[0];
        public boolean enablePullRefresh;

        public boolean isBrowserUrl(String url) {
            return matches(browserUrls, url);
        }

        public boolean isSelfUrl(String url) {
            return matches(selfUrls, url);
        }

        public boolean isBlankUrl(String url) {
            return matches(blankUrls, url);
        }

        /**
         * Case-sensitive prefix match; a null url matches nothing, and an empty prefix matches any
         * url.
         */
        private static boolean matches(String[] prefixes, String url) {
            if (url != null) {
                for (String prefix : prefixes) {
                    if (url.startsWith(prefix)) {
                        return true;
                    }
                }
            }
            return false;
        }
    }
}
