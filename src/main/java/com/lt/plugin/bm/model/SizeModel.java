/*
 * Plugin argument model holding a unit id and an integer width.
 */
package com.lt.plugin.bm.model;

import com.lt.plugin.IPluginModel;

public class SizeModel implements IPluginModel {
    public String unit_id;
    public int width;
}
