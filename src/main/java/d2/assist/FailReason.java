/*
 * Wraps the Throwable that ended an image load; it is passed to onLoadingFailed.
 */
package d2.assist;

/**
 * 图片加载失败原因
 */
public class FailReason {
    public final Throwable cause;

    public FailReason(Throwable cause) {
        this.cause = cause;
    }

    public Throwable getCause() {
        return cause;
    }
}
