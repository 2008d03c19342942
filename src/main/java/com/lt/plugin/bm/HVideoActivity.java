/*
 * Hosts the SDK horizontal-video fragment for the unit id in k_extra, committing it synchronously
 * into the container view. Only errors are relayed, as HVideo events through the plugin init
 * object when it implements PluginEvents.
 */
package com.lt.plugin.bm;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.lt.plugin.GeneralActivityBase;
import com.lt.plugin.IPluginApplicationInit;
import com.lt.plugin.PluginEvents;
import com.lt.plugin.PluginResult;
import com.mob.adsdk.AdSdk;

public class HVideoActivity extends GeneralActivityBase implements AdSdk.HorizontalVideoListener {

    private PluginEvents pluginEvents;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        IPluginApplicationInit plugin = PluginResult.getPluginInit();
        pluginEvents = plugin instanceof PluginEvents ? (PluginEvents) plugin : null;

        String unitId = getIntent().getStringExtra("k_extra");
        Fragment fragment = AdSdk.getInstance().getHorizontalVideoFragment(this, unitId, this);

        getSupportFragmentManager().beginTransaction().replace(R.id.container, fragment).commitNowAllowingStateLoss();
    }

    @Override
    public void onError(String adId, int code, String message) {
        // Unlike FeedVideo errors, the detail omits the ad id: code 5 and timeout give code:5
        // timeout.
        if(pluginEvents != null) {
            pluginEvents.sendEvent("HVideo", "onError", "code:" + code + " " + message);
        }
    }
}
