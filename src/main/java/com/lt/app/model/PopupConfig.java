package com.lt.app.model;

/**
 * 加载弹窗: 显示/隐藏, 样式, 颜色
 */
public class PopupConfig {
    public boolean visible;
    public int style;
    public int foregroundColor;
    public int backgroundColor;
}
