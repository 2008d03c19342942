/*
 * Receives the result of an interstitial express-ad request started by
 * PayHandler.loadInterstitialAd, reports load success or failure, and starts rendering the first
 * returned ad with an InteractionAdListener that shows it once rendered.
 */
package ads.adapter;

import android.app.Activity;

import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;

import app.ads.util.ActivityUtils;
import ads.util.StringDecoder;

import java.util.List;

public class InteractionLoadListener implements TTAdNative.NativeExpressAdListener {
	public final AdHandler.AdListener listener;
	public final Activity activity;

	public InteractionLoadListener(PayHandler handler, AdHandler.AdListener listener, Activity activity) {
		this.listener = listener;
		this.activity = activity;
	}

	@Override
	public void onError(int code, String message) {
		listener.onError(code, message);
	}

	@Override
	public void onNativeExpressAdLoad(List<TTNativeExpressAd> list) {
		// A null or empty result is reported as error -30002 and nothing else happens.
		if (list == null || list.isEmpty()) {
			listener.onError(-30002, StringDecoder.decode(""));
			return;
		}
		listener.onAdLoad();
		// Only the first ad is used; PayHandler requests a count of one.
		TTNativeExpressAd ad = list.get(0);
		if (!ActivityUtils.isActivityValid(activity)) {
			ad.destroy();
			return;
		}
		ad.render(); // will receive onRenderSuccess/onRenderFail callback
		ad.setExpressInteractionListener(new InteractionAdListener(this, ad));
	}
}
