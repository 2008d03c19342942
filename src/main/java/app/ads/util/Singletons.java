/*
 * Creates one HttpClient on the first request and returns it to every later caller.
 */
package app.ads.util;

import ad.net.HttpClient;

/**
 * SDK 共用的网络客户端
 */
public class Singletons {
    public static HttpClient instance;

    public static synchronized HttpClient getInstance() {
        if (instance == null) {
            instance = new HttpClient();
        }
        return instance;
    }
}
