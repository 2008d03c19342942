package com.lt.plugin;

/**
 * 插件参数模型 (由页面传入的 JSON 解析)
 */
public interface IPluginModel {
}
