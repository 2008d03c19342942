/*
 * Runs 200 ms after a short first batch and hands the loader's listener whatever ads were
 * collected, unless the full count has arrived by then.
 */
package ads.adapter;

public class NativeTimeoutRunnable implements Runnable {
    public final NativeExpressLoadListener parent;

    public NativeTimeoutRunnable(NativeExpressLoadListener parent) {
        this.parent = parent;
    }

    @Override
    public void run() {
        if (parent.ads.size() < parent.count) {
            // return loaded ads
            parent.listener.onAdLoad(parent.ads);
        }
    }
}
