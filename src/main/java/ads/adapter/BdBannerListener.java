/*
 * Relays mobads AdView banner callbacks to a BannerAdListener2. It keeps the activity, container
 * and AdView so the BannerAdView it creates on onAdReady can destroy them. Load failures map to
 * code -40003 with the SDK's message; ad switches are ignored.
 */
package ads.adapter;

import android.app.Activity;
import android.view.ViewGroup;

import com.baidu.mobads.sdk.api.AdView;
import com.baidu.mobads.sdk.api.AdViewListener;

import org.json.JSONObject;

public class BdBannerListener implements AdViewListener {
    public final Activity activity;
    public final AdHandler.BannerAdListener2 listener;
    public final ViewGroup container;
    public final AdView view;

    public BdBannerListener(BannerHandler baiduAdNetwork, AdHandler.BannerAdListener2 outer, Activity activity, ViewGroup container, AdView bdAdView) {
        this.listener = outer;
        this.activity = activity;
        this.container = container;

        this.view = bdAdView;
    }

    @Override
    public void onAdSwitch() {
    }

    @Override
    public void onAdShow(JSONObject jsonObject) {
        listener.onAdShow();
    }

    @Override
    public void onAdReady(AdView bd) {
        // Each onAdReady creates a new BannerAdView around this listener, so a repeated ready
        // event hands the caller another wrapper over the same view.
        listener.onBannerReady(new BannerAdView(this));
    }

    @Override
    public void onAdFailed(String s) {
        listener.onError(-40003, s);
    }

    @Override
    public void onAdClick(JSONObject jsonObject) {
        listener.onAdClick();
    }

    @Override
    public void onAdClose(JSONObject jsonObject) {
        listener.onAdClose();
    }
}
