package com.lt.plugin;

/**
 * 插件回调: 插件方法的结果, 或异步操作的结果
 */
public interface Callback {
    void callback(Object o);
}
