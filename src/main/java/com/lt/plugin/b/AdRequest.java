/*
 * Groups plain mutable data holders. The outer object carries theme, title, unit id, icon and a
 * payload. The nested static classes each hold one field or a small video or link configuration.
 */
package com.lt.plugin.b;

import android.graphics.Bitmap;

public class AdRequest {
    public boolean darkTheme;
    public String title;
    public String unitId;
    public Bitmap icon;
    /**
     * Declared as Object, so readers must check and cast its type themselves.
     */
    public Object payload;

    public static class ImageData {
        public byte[] data;
    }

    public static class LabelHolder {
        public String label;
    }

    public static class NameHolder {
        public String name;
    }

    public static class TextHolder {
        public String text;
    }

    public static class VideoConfig {
        public String unitId;
        public String url;
        public String title;
        public boolean darkTheme;
        public int width;
    }

    public static class LinkConfig {
        public String unitId;
        public String url;
        public String title;
        public String extra;
    }
}
