/*
 * Plugin contract: starts a pick under a request code and turns the result Intent into Uris.
 */
package com.lt.plugin;

import android.content.Intent;
import android.net.Uri;

/**
 * 图片选择插件
 */
public interface IFilePicker {
    void pick(ActivityBase activity, int count, int requestCode);

    Uri[] parseResult(Intent data);
}
