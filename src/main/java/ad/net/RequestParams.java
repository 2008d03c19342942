/*
 * Ordered form fields for HttpClient.post. A later put with the same key replaces the value, and
 * these fields override common parameters of the same name.
 */
package ad.net;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 表单参数
 */
public class RequestParams {
    public final Map<String, String> params = new LinkedHashMap<>();

    public void put(String key, String value) {
        params.put(key, value);
    }

    public Map<String, String> getParams() {
        return params;
    }
}
