/*
 * Plugin hook that receives the Application; PluginResult.getPluginInit returns the first
 * registered one.
 */
package com.lt.plugin;

import android.app.Application;

/**
 * 需要在 Application 启动时初始化的插件
 */
public interface IPluginApplicationInit {
    void init2(Application application);
}
