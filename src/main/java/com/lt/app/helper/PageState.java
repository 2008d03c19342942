package com.lt.app.helper;

/**
 * 页面状态: 是否覆盖下拉刷新的设置
 */
public class PageState {
    public boolean overrideRefresh;
    public boolean refreshEnabled;

    /**
     * 链接的 scheme (小写), 如 http, browser, self, blank; 没有则为 ""
     */
    public static String schemeOf(String url) {
        int i = url == null ? -1 : url.indexOf(':');
        return i > 0 ? url.substring(0, i).toLowerCase() : "";
    }
}
