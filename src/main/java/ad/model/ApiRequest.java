/*
 * Report payload that HttpClient serializes to JSON; the constructor stamps time with the current
 * epoch milliseconds, so each instance records when it was built.
 */
package ad.model;

import java.util.Map;

/**
 * 上报请求: 事件类型, 用户 id 和事件数据
 */
public class ApiRequest {
    public String type;
    public String userId;
    public Map data;
    public long time;

    public ApiRequest(String type, String userId, Map data) {
        this.type = type;
        this.userId = userId;
        this.data = data;
        this.time = System.currentTimeMillis();
    }
}
