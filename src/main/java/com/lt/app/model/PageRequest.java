/*
 * Immutable request to open a URL with the link rules of the page it came from and a
 * multiple-window flag.
 */
package com.lt.app.model;

public class PageRequest {
    public final String url;
    public final PageConfig.Page page;
    public final boolean multipleWindow;

    public PageRequest(String url, PageConfig.Page page, boolean multipleWindow) {
        this.url = url;
        this.page = page;
        this.multipleWindow = multipleWindow;
    }
}
