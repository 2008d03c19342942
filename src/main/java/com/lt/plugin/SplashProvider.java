/*
 * Plugin contract taking the main activity and returning a boolean flag.
 */
package com.lt.plugin;

/**
 * 提供开屏的插件
 */
public interface SplashProvider {
    boolean showSplash(ActivityBase main);
}
