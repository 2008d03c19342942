/*
 * Holds the HTTP status and the parsed body. The body is null for non-2xx or empty replies, so
 * check isSuccessful or test for null before using it.
 */
package ad.net;

/**
 * 请求结果: HTTP 状态码及解析后的内容
 */
public class HttpResponse<T> {
    public final int code;
    public final T body;

    public HttpResponse(int code, T body) {
        this.code = code;
        this.body = body;
    }

    public boolean isSuccessful() {
        return code >= 200 && code < 300;
    }

    public int getCode() {
        return code;
    }

    public T getBody() {
        return body;
    }
}
