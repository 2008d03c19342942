/*
 * Immutable description of a link a page asks to open, with flags for redirect, main-frame and
 * user-gesture requests.
 */
package com.webview;

/**
 * 页面要打开的链接
 */
public class WebRequest {
    public final String url;
    public final boolean isRedirect;
    public final boolean isMainFrame;
    public final boolean isUserGesture;

    public WebRequest(String url, boolean isRedirect, boolean isMainFrame, boolean isUserGesture) {
        this.url = url;
        this.isRedirect = isRedirect;
        this.isMainFrame = isMainFrame;
        this.isUserGesture = isUserGesture;
    }
}
