/*
 * Argument model extending BaseModel that carries a single URL string.
 */
package com.lt.plugin.bm.model;

public class UrlModel extends com.lt.plugin.BaseModel {
    public String url;
}
