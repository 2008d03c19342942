/*
 * Immutable description of one POST: the target URL, the media type without a charset, and the
 * body bytes that perform writes unchanged.
 */
package ad.net;

/**
 * 一次 POST 请求
 */
public class HttpRequest {
    public final String url;
    public final String contentType;
    public final byte[] body;

    public HttpRequest(String url, String contentType, byte[] body) {
        this.url = url;
        this.contentType = contentType;
        this.body = body;
    }

    public String getUrl() {
        return url;
    }
}
