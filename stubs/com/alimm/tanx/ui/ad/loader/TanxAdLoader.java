// Stand-in for the Tanx ad SDK (not served by any registry): loads on the main looper; without init or a pid it
// answers with an error, else the slot's count of placeholder ads.
package com.alimm.tanx.ui.ad.loader;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.alimm.tanx.core.ad.ITanxAd;
import com.alimm.tanx.core.request.TanxAdSlot;
import com.alimm.tanx.core.request.TanxError;
import com.alimm.tanx.ui.TanxSdk;
import com.alimm.tanx.ui.ad.express.ITanxFeedExpressAd;
import com.alimm.tanx.ui.splash.ITanxSplashExpressAd;

import java.util.ArrayList;
import java.util.List;

public class TanxAdLoader implements ITanxAdLoader {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Context context;

    public TanxAdLoader(Context context) {
        this.context = context;
    }

    @Override
    public void loadSplashAd(TanxAdSlot slot, OnAdLoadListener<ITanxSplashExpressAd> listener, long timeout) {
        // The timeout argument is ignored and onTimeOut is never called in this stub, unlike the
        // Tanx SDK, whose splash load takes the timeout to give up on a slow answer.
        load(slot, listener, true);
    }

    @Override
    public void loadFeedAd(TanxAdSlot slot, OnAdLoadListener<ITanxFeedExpressAd> listener) {
        load(slot, listener, false);
    }

    private <T> void load(final TanxAdSlot slot, final OnAdLoadListener<T> listener, final boolean splash) {
        handler.post(new Runnable() {
            @Override
            @SuppressWarnings("unchecked")
            public void run() {
                if (!TanxSdk.isInitialized()) {
                    listener.onError(new TanxError("sdk not initialized"));
                    return;
                }
                if (TextUtils.isEmpty(slot.getPid())) {
                    listener.onError(new TanxError("pid is empty"));
                    return;
                }
                // Nothing is requested here: each of the slot's ads is a local placeholder, where
                // the Tanx SDK fetches its ads over the network.
                List<T> ads = new ArrayList<>();
                for (int i = 0; i < slot.getAdCount(); i++) {
                    ads.add((T) new TanxPlaceholderAd(context, splash));
                }
                listener.onLoaded(ads);
            }
        });
    }

    @Override
    public <T extends ITanxAd> void biddingResult(final List<T> ads, final OnBiddingListener<T> listener) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                List<T> won = new ArrayList<>();
                for (T ad : ads) {
                    if (ad.getBiddingResult() != null && ad.getBiddingResult().isBidResult()) {
                        won.add(ad);
                    }
                }
                listener.onResult(won);
            }
        });
    }
}
