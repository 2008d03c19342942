/*
 * Plugin contract: checks whether a file name can be downloaded, and downloads a URL.
 */
package com.lt.plugin;

import android.content.Context;

/**
 * 下载插件
 */
public interface IDownloader {
    boolean canDownload(Context context, String fileName);

    void download(Context context, String url, String fileName, String mimeType, boolean option);
}
