// Stand-in for the com.baidu mobads SDK (not served by any registry): a feed ad: exposure once its container is
// on screen, clicks on the registered views, "not interested" from its view's close word.
package com.baidu.mobads.sdk.api;

import android.view.View;

import java.util.List;

import stubads.StubAdView;

public class XAdNativeResponse implements NativeResponse {

    private final String adPlaceId;
    private AdInteractionListener interactionListener;
    private AdDislikeListener dislikeListener;
    AdDownloadWindowListener privacyListener;
    private final Runnable exposure = new Runnable() {
        @Override
        public void run() {
            interactionListener.onADExposed();
        }
    };

    XAdNativeResponse(String adPlaceId) {
        this.adPlaceId = adPlaceId;
    }

    public String getTitle() {
        return "信息流广告 " + adPlaceId;
    }

    /**
     * Ignores creativeViews and reports exposure as soon as the container is attached, with no
     * visibility check.
     */
    @Override
    public void registerViewForInteraction(View container, List<View> clickViews, List<View> creativeViews, AdInteractionListener listener) {
        interactionListener = listener;
        for (View view : clickViews) {
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    click();
                }
            });
        }
        if (container.isAttachedToWindow()) {
            StubAdView.MAIN.post(exposure);
        } else {
            container.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
                @Override
                public void onViewAttachedToWindow(View v) {
                    v.removeOnAttachStateChangeListener(this);
                    StubAdView.MAIN.post(exposure);
                }

                @Override
                public void onViewDetachedFromWindow(View v) {
                }
            });
        }
    }

    @Override
    public void setAdDislikeListener(AdDislikeListener listener) {
        dislikeListener = listener;
    }

    @Override
    public void setAdPrivacyListener(AdDownloadWindowListener listener) {
        // The privacy listener is stored but never called in this stub.
        privacyListener = listener;
    }

    void click() {
        if (interactionListener != null) {
            interactionListener.onAdClick();
        }
    }

    void dislike() {
        if (dislikeListener != null) {
            dislikeListener.onDislikeClick();
        }
    }
}
