/*
 * Posts the reload to the view's message queue, so it runs after work already queued there.
 */
package com.lt.app.helper;

import android.view.View;

public class RefreshHelper {

    /**
     * 页面空闲时 (下一次消息循环) 重新加载
     */
    public static void reloadWhenReady(Runnable reload, View view) {
        view.post(reload);
    }
}
