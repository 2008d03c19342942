/*
 * Common plugin parameters: a title, and a theme where only "dark" selects dark.
 */
package com.lt.plugin;

public class BaseModel implements IPluginModel {
    public String title;
    public String theme; // "dark" 为深色主题

    public boolean isDarkTheme() {
        return "dark".equals(theme);
    }
}
