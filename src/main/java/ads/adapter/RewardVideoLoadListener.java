/*
 * Receives the outcome of a reward-video request from PayHandler.loadRewardAd2, attaching a
 * RewardInteractionListener and handing the caller a RewardAdWrapper once the ad loads. The first
 * element of the shared cancelled array lets the caller abandon the request, after which load and
 * cache results are dropped without any callback.
 */
package ads.adapter;

import android.app.Activity;

import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;

import ads.config.ConfigResponse;

import app.ads.util.ActivityUtils;

public class RewardVideoLoadListener implements TTAdNative.RewardVideoAdListener {
	public final AdHandler.RewardAdListener listener;
	public final boolean[] cancelled;
	public final Activity activity;
	public final ConfigResponse.AdRequest adRequest;

	public RewardVideoLoadListener(PayHandler outer, AdHandler.RewardAdListener listener, boolean[] isCancelled, Activity activity, ConfigResponse.AdRequest adRequest) {
		this.listener = listener;
		this.cancelled = isCancelled;
		this.activity = activity;
		this.adRequest = adRequest;
	}

	@Override
	public void onError(int code, String message) {
		listener.onError(code, message);
	}

	@Override
	public void onRewardVideoAdLoad(TTRewardVideoAd ad) {
		if (cancelled[0]) {
			return;
		}
		// If the activity is no longer valid, the loaded ad is dropped without any callback.
		if (!ActivityUtils.isActivityValid(activity)) {
			return;
		}
		ad.setRewardAdInteractionListener(new RewardInteractionListener(this));
		listener.onRewardReady(new RewardAdWrapper(this, ad));
	}

	@Override
	public void onRewardVideoCached(TTRewardVideoAd ad) {
		if (cancelled[0]) {
			return;
		}
		listener.onVideoCached();
	}

	@Override
	public void onRewardVideoCached() {
	}
}
