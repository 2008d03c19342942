/*
 * Callback receiving a single value of a chosen type.
 */
package com.lt.plugin;

public interface SimpleCallback<T> {
    void callback(T t);
}
