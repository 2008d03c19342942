/*
 * Plugin contract with one call taking the Application and one taking a Context.
 */
package com.lt.plugin;

import android.app.Application;
import android.content.Context;

/**
 * 统计插件
 */
public interface IUApp {
    void preInit(Application application);

    void init(Context context);
}
