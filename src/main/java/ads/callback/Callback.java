package ads.callback;

/**
 * 页面异步调用的回答：resolve 或 reject 把结果送回调用它的页面脚本
 */
public interface Callback<T> {

    void resolve(T result);

    void reject(T result);
}
