/*
 * Receives a download's URL, user agent, disposition, MIME type and length.
 */
package com.browser;

public interface OnDownloadListener {
    void onDownloadStart(String url, String userAgent, String contentDisposition, String mimeType, long contentLength);
}
