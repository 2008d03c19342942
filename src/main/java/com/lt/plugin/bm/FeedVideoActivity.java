/*
 * Hosts the SDK draw-video fragment for the unit id passed in k_extra and relays its playback
 * callbacks as FeedVideo events. Events go through the plugin init object, but only when that
 * object implements PluginEvents; otherwise callbacks are dropped silently. The fragment is
 * committed synchronously with state loss allowed, so it is in place before onCreate returns.
 */
package com.lt.plugin.bm;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.lt.plugin.GeneralFullscreenActivityBase;
import com.lt.plugin.IPluginApplicationInit;
import com.lt.plugin.PluginEvents;
import com.lt.plugin.PluginResult;
import com.mob.adsdk.AdSdk;

public class FeedVideoActivity extends GeneralFullscreenActivityBase implements AdSdk.DrawVideoListener {

    /**
     * Null when the registered plugin init object is not a PluginEvents; each callback checks this
     * before sending.
     */
    private PluginEvents pluginEvents;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        IPluginApplicationInit plugin = PluginResult.getPluginInit();
        pluginEvents = plugin instanceof PluginEvents ? (PluginEvents) plugin : null;

        String unitId = getIntent().getStringExtra("k_extra");
        Fragment fragment = AdSdk.getInstance().getDrawVideoFragment(this, unitId, this);

        getSupportFragmentManager().beginTransaction().replace(R.id.container, fragment).commitNowAllowingStateLoss();
    }

    @Override
    public void onVideoShow(String adId, int adType) {
        // adType 1 maps to plain names and any other type gets an Ad prefix, so a pause with
        // adType 1 sends onPause and with adType 2 sends onAdPause.
        if(pluginEvents != null) {
            pluginEvents.sendEvent("FeedVideo", adType == 1 ? "onShow" : "onAdShow", adId);
        }
    }

    @Override
    public void onVideoStart(String adId, int adType) {
        if(pluginEvents != null) {
            pluginEvents.sendEvent("FeedVideo", adType == 1 ? "onStart" : "onAdStart", adId);
        }
    }

    @Override
    public void onVideoPause(String adId, int adType) {
        if(pluginEvents != null) {
            pluginEvents.sendEvent("FeedVideo", adType == 1 ? "onPause" : "onAdPause", adId);
        }
    }

    @Override
    public void onVideoResume(String adId, int adType) {
        if(pluginEvents != null) {
            pluginEvents.sendEvent("FeedVideo", adType == 1 ? "onResume" : "onAdResume", adId);
        }
    }

    @Override
    public void onVideoComplete(String adId, int adType) {
        if(pluginEvents != null) {
            pluginEvents.sendEvent("FeedVideo", adType == 1 ? "onComplete" : "onAdComplete", adId);
        }
    }

    @Override
    public void onVideoError(String adId, int adType, int errorCode) {
        // Only the ad id is sent; errorCode is not included in the event.
        if(pluginEvents != null) {
            pluginEvents.sendEvent("FeedVideo", adType == 1 ? "onVideoError" : "onAdVideoError", adId);
        }
    }

    /**
     * Returns false for every click, whatever adType or doDefault is.
     */
    @Override
    public boolean onVideoClick(int adType, boolean doDefault) {
        return false;
    }

    @Override
    public void onError(String adId, int code, String message) {
        if(pluginEvents != null) {
            pluginEvents.sendEvent("FeedVideo", "onError", "id:" + adId + " code:" + code + " " + message);
        }
    }
}
