// Stand-in for the content SDK's network error codes (not served by any registry).
package com.kwad.sdk.core.network;

public final class NetworkError {
    public static final NetworkError NETWORK_ERROR = new NetworkError(-1, "网络错误");
    public static final NetworkError PARSE_ERROR = new NetworkError(-2, "数据解析错误");
    public static final NetworkError CONTENT_UNAVAILABLE = new NetworkError(40004, "内容不可用");

    public final int errorCode;
    public final String msg;

    private NetworkError(int errorCode, String msg) {
        this.errorCode = errorCode;
        this.msg = msg;
    }
}
