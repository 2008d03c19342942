/*
 * Generic reply envelope: code and message describe the outcome, and data holds the payload parsed
 * as T.
 */
package ad.model;

/**
 * 接口返回: code 为 0 时成功
 */
public class ApiResponse<T> {
    public int code;
    public String message;
    public T data;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public T getData() {
        return data;
    }
}
