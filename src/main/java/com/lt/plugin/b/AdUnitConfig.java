/*
 * Plain mutable holder describing one ad unit: id, texts, image URL, package, link and extra.
 */
package com.lt.plugin.b;

public class AdUnitConfig {
    public String unitId;
    public String title;
    public String description;
    public String imageUrl;
    public String packageName;
    public String url;
    public String extra;
}
