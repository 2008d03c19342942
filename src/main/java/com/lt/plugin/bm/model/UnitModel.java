/*
 * Argument model extending BaseModel with a single unit id field.
 */
package com.lt.plugin.bm.model;

public class UnitModel extends com.lt.plugin.BaseModel {
    public String unit_id;//广告id
}
