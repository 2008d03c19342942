/*
 * Plugin argument model giving a unit's width, height, top offset and a remove flag.
 */
package com.lt.plugin.bm.model;

import com.lt.plugin.IPluginModel;

public class UnitPosition implements IPluginModel {
    public String unit_id;
    public int width;
    public int height;
    public int top;
    public boolean remove;
}
