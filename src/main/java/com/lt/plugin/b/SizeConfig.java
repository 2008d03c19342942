/*
 * Plain holder pairing an ad unit id with a width value.
 */
package com.lt.plugin.b;

public class SizeConfig {
    public String unitId;
    public int width;
}
