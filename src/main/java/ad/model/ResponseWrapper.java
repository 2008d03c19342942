/*
 * Holds one returned list item, with data parsed as T.
 */
package ad.model;

/**
 * 返回列表中的一项
 */
public class ResponseWrapper<T> {
    public T data;

    public T getData() {
        return data;
    }
}
