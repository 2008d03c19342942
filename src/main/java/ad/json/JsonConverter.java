/*
 * Wraps one shared Gson instance: the Class overload suits plain types, while the Type overload
 * keeps generic arguments such as ApiResponse<PolicyData>.
 */
package ad.json;

import com.google.gson.Gson;

import java.lang.reflect.Type;

/**
 * JSON 转换
 */
public class JsonConverter {
    public final Gson gson = new Gson();

    public <T> T fromJson(String json, Class<T> cls) {
        return gson.fromJson(json, cls);
    }

    public <T> T fromJson(String json, Type type) {
        return gson.fromJson(json, type);
    }

    public String toJson(Object value) {
        return gson.toJson(value);
    }
}
