// Stand-in for the com.baidu mobads SDK (not served by any registry): one feed ad's data and its listeners.
package com.baidu.mobads.sdk.api;

import android.view.View;

import java.util.List;

/**
 * Only these three methods; the real interface also gives the ad's title, images and more.
 */
public interface NativeResponse {

    interface AdInteractionListener {
        void onADExposed();

        void onADExposureFailed(int reason);

        void onADStatusChanged();

        void onAdClick();

        void onAdUnionClick();
    }

    interface AdDislikeListener {
        void onDislikeClick();
    }

    interface AdDownloadWindowListener {
        void adDownloadWindowShow();

        void adDownloadWindowClose();

        void onADPermissionShow();

        void onADPermissionClose();

        void onADPrivacyClick();
    }

    void registerViewForInteraction(View container, List<View> clickViews, List<View> creativeViews, AdInteractionListener listener);

    void setAdDislikeListener(AdDislikeListener listener);

    void setAdPrivacyListener(AdDownloadWindowListener listener);
}
