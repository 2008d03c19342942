/*
 * Plugin argument model that holds only a unit id string.
 */
package com.lt.plugin.bm.model;

import com.lt.plugin.IPluginModel;

public class UnitIdModel implements IPluginModel {
    public String unit_id;//广告id
}
