/*
 * Callback that receives two values of independently chosen types.
 */
package com.lt.plugin;

public interface BiCallback<A, B> {
    void callback(A a, B b);
}
