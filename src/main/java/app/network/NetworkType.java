/*
 * Connection kinds; App.isNetworkAvailable treats only NETWORK_NO as offline.
 */
package app.network;

/**
 * 网络类型
 */
public enum NetworkType {
    NETWORK_WIFI,
    NETWORK_4G,
    NETWORK_3G,
    NETWORK_2G,
    NETWORK_UNKNOWN,
    NETWORK_NO
}
