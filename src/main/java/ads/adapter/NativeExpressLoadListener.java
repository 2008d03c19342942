/*
 * Collects native express ads for one request into the list shared with
 * PayHandler.loadNativeExpressAd2, wrapping each in an AdSdk.NativeExpressAd with a random id and
 * attaching dislike and interaction listeners that report under that id. The listener is told once
 * the list reaches the requested count; if the first batch is short, a NativeTimeoutRunnable
 * posted on PayHandler's handler delivers whatever was collected after 200 ms unless the count was
 * reached. The one-element firstLoadTime array records when the first batch came in.
 */
package ads.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.mob.adsdk.AdSdk;

import app.ads.util.DigestUtil;
import ads.util.StringDecoder;

import java.util.List;

public class NativeExpressLoadListener implements TTAdNative.NativeExpressAdListener {
	public final AdHandler.NativeExpressAdListener listener;
	public final List<AdSdk.NativeExpressAd> ads;
	public final int count;
	public final Activity activity;
	public final long[] firstLoadTime;
	public final PayHandler outer;

	public NativeExpressLoadListener(PayHandler outer, AdHandler.NativeExpressAdListener listener, List<AdSdk.NativeExpressAd> ads, int count, long[] firstLoadTime, Activity activity) {
		this.outer = outer;
		this.listener = listener;
		this.ads = ads;
		this.count = count;
		this.firstLoadTime = firstLoadTime;
		this.activity = activity;
	}

	@Override
	public void onError(int code, String message) {
		listener.onError(null, code, message);
	}

	@Override
	public void onNativeExpressAdLoad(List<TTNativeExpressAd> list) {
		if (list == null || list.isEmpty()) {
			listener.onError(null, -30002, StringDecoder.decode(""));
			return;
		}
		Runnable task = new NativeTimeoutRunnable(this);
		// The first batch stamps the time and later batches arriving 200 ms or more after it are
		// dropped. Example: a first batch at t=1000 holding 2 of 3 ads schedules the timeout for
		// t=1200; a batch at t=1150 is accepted, one at t=1250 is ignored.
		if (0 == firstLoadTime[0]) {
			firstLoadTime[0] = System.currentTimeMillis();
			if (list.size() < count) {
				// wait for timeout
				outer.handler.postDelayed(task, 200);
			}
		} else if (System.currentTimeMillis() >= firstLoadTime[0] + 200) {
			// time out
			return;
		}
		for (final TTNativeExpressAd ttNativeExpressAd : list) {
			String id = DigestUtil.createRandomId();
			ttNativeExpressAd.setDislikeCallback(activity, new NativeDislikeCallback(this, ttNativeExpressAd, id));
			ttNativeExpressAd.setExpressInteractionListener(new NativeInteractionListener(this, id));
			ads.add(new AdSdk.NativeExpressAd() {
				@Override
				public String getId() {
					return id;
				}

				@Override
				public void destroy() {
					ttNativeExpressAd.destroy();
				}

				@Override
				public void render(ViewGroup container) {
					View root = ttNativeExpressAd.getExpressAdView();
					if (root.getParent() != null) {
						((ViewGroup) root.getParent()).removeView(root);
					}
					container.removeAllViews();
					container.addView(root);
					ttNativeExpressAd.render();
				}
			});
			if (count == ads.size()) {
				outer.handler.removeCallbacks(task);
				listener.onAdLoad(ads);
			}
		}
	}
}
