/*
 * Adapter for a content-page channel backed by KsAdSDK. initSdk starts the SDK and creates the
 * Handler that the unsupported ad methods use; those methods report ERROR_UNSUPPORTED
 * asynchronously instead of loading anything. Each of the three Fragment factories loads a
 * KsContentPage from the request's unit id, attaches a ContentPageLoadListener for load results,
 * and returns the page's Fragment at once, before loading finishes. Only the Draw page forwards
 * page-enter and playback events, through ContentVideoListener. The feed and content pages pass a
 * PageErrorListener that reacts only to load errors.
 */
package ads.adapter;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;

import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsContentPage;
import com.kwad.sdk.api.KsScene;
import com.kwad.sdk.api.SdkConfig;

import ads.config.ConfigResponse.AdRequest;
import ads.config.ConfigResponse.AppConfig;

import java.util.ArrayList;

/**
 * 内容渠道: 三种内容页 Fragment (Draw 页的子页面中插入 Draw 广告), 其它广告位不支持
 */
public class ShareHandler implements AdHandler {

    /** 不支持的广告类型 */
    public static final int ERROR_UNSUPPORTED = -10000;
    /** 内容页加载失败 */
    public static final int ERROR_LOAD = -10001;
    /**
     * Message paired with ERROR_UNSUPPORTED in every unsupported-ad callback.
     */
    public static final String MSG_UNSUPPORTED = "不支持该广告类型";

    /**
     * Set only in initSdk; the unsupported ad methods post through it, so initSdk must have run
     * before any of them is called.
     */
    public Handler handler;

    @Override
    public void initSdk(Context context, AppConfig appConfig, AdConfig adConfig, InitCallback callback) {
        SdkConfig config = new SdkConfig.Builder().appId(appConfig.getAppId()).appName(appConfig.getAppName())
                .debug(adConfig.isDebug()).build();
        KsAdSDK.init(context, config);
        // The no-argument Handler binds to the calling thread's Looper, so initSdk must run on a
        // thread that has one, such as the main thread; errors posted later arrive on that same
        // thread.
        handler = new Handler();
        // Success is reported synchronously, right after init returns.
        callback.onSuccess();
    }

    @Override
    public boolean isInitialized() {
        return false;
    }

    @Override
    public boolean isSupported() {
        return false;
    }

    /** 内容页, 广告位 id 不是数字时按 0 (加载失败) */
    public KsContentPage loadContentPage(AdRequest adRequest) {
        // Parsing "12345" gives 12345; "abc", an empty id or a null id throws
        // NumberFormatException and falls back to 0.
        long posId;
        try {
            posId = Long.parseLong(adRequest.getUnitId());
        } catch (NumberFormatException e) {
            posId = 0;
        }
        // Each call builds a new scene and page; nothing is cached between calls.
        return KsAdSDK.getLoadManager().loadContentPage(new KsScene.Builder(posId).build());
    }

    @Override
    public Fragment createDrawFragment(Activity activity, AdRequest adRequest, ContentPageListener listener) {
        KsContentPage contentPage = loadContentPage(adRequest);
        // The true flag, the activity and two new empty lists are passed only on this Draw path;
        // the feed and content pages pass false and nulls, with the caller's listener receiving
        // load results here.
        contentPage.addPageLoadListener(new ContentPageLoadListener(this, true, contentPage, activity,
                new ArrayList(), new ArrayList(), adRequest, listener));
        // One object serves as both page listener and video listener, so entering an item and its
        // playback events all reach the caller's listener.
        ContentVideoListener videoListener = new ContentVideoListener(listener);
        contentPage.setPageListener(videoListener);
        contentPage.setVideoListener(videoListener);
        // The Fragment is returned immediately; loading results arrive later through the
        // listeners.
        return contentPage.getFragment();
    }

    @Override
    public Fragment createFeedFragment(AdRequest adRequest, FragmentFeedCallback callback) {
        KsContentPage contentPage = loadContentPage(adRequest);
        // The feed callback goes in the first slot, so PageErrorListener reports load failures to
        // it.
        contentPage.addPageLoadListener(new ContentPageLoadListener(this, false, contentPage, null,
                null, null, adRequest, new PageErrorListener(callback, null)));
        return contentPage.getFragment();
    }

    @Override
    public Fragment createContentFragment(AdRequest adRequest, FragmentLoadCallback callback) {
        KsContentPage contentPage = loadContentPage(adRequest);
        // Only the load callback is set here, so errors are routed to it.
        contentPage.addPageLoadListener(new ContentPageLoadListener(this, false, contentPage, null,
                null, null, adRequest, new PageErrorListener(null, callback)));
        return contentPage.getFragment();
    }

    @Override
    public void showInterstitialAd(Activity activity, AdRequest adRequest, boolean preloadOnly, ViewGroup container,
            View skipView, int skipTime, final SplashAdListener2 listener) {
        // Posted rather than called inline, so the listener hears the error after this method
        // returns, on the Handler's thread; the methods below follow the same pattern.
        handler.post(new Runnable() {
            @Override
            public void run() {
                listener.onError(ERROR_UNSUPPORTED, MSG_UNSUPPORTED);
            }
        });
    }

    @Override
    public void loadRewardAd2(Activity activity, AdRequest adRequest, boolean orientationVertical, boolean[] isCancelled,
            String customData, String userId, final RewardAdListener listener) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                listener.onError(ERROR_UNSUPPORTED, MSG_UNSUPPORTED);
            }
        });
    }

    @Override
    public void loadBannerAd(Activity activity, AdRequest adRequest, ViewGroup container, float expressWidth,
            float expressHeight, final BannerAdListener2 listener) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                listener.onError(ERROR_UNSUPPORTED, MSG_UNSUPPORTED);
            }
        });
    }

    @Override
    public void loadNativeExpressAd2(Activity activity, AdRequest adRequest, float expressWidth, int count,
            final NativeExpressAdListener listener) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                // This listener's error method takes an extra leading argument, passed as null
                // because no ad object exists.
                listener.onError(null, ERROR_UNSUPPORTED, MSG_UNSUPPORTED);
            }
        });
    }

    @Override
    public void loadInterstitialAd(Activity activity, AdRequest adRequest, float expressWidth, final AdListener listener) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                listener.onError(ERROR_UNSUPPORTED, MSG_UNSUPPORTED);
            }
        });
    }

    @Override
    public void loadSplashAd3(Activity activity, AdRequest adRequest, final AdListener listener) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                listener.onError(ERROR_UNSUPPORTED, MSG_UNSUPPORTED);
            }
        });
    }

    @Override
    public void loadDrawVideoAd(Activity activity, AdRequest adRequest, int count, final DrawAdListener listener) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                listener.onError(null, ERROR_UNSUPPORTED, MSG_UNSUPPORTED);
            }
        });
    }

    @Override
    public void loadDrawEntry(Activity activity, AdRequest adRequest, final DrawEntryListener listener) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                listener.onError(ERROR_UNSUPPORTED, MSG_UNSUPPORTED);
            }
        });
    }

    /** 内容视频的展示与播放事件 (条目类型为内容素材类型) */
    public static class ContentVideoListener implements KsContentPage.PageListener, KsContentPage.VideoListener {
        /**
         * Receives every forwarded event, keyed by the item id and the material type.
         */
        public final ContentPageListener listener;

        public ContentVideoListener(ContentPageListener listener) {
            this.listener = listener;
        }

        @Override
        public void onPageEnter(KsContentPage.ContentItem item) {
            listener.onVideoShow(item.id, item.materialType);
        }

        @Override
        public void onVideoPlayStart(KsContentPage.ContentItem item) {
            listener.onVideoStart(item.id, item.materialType);
        }

        @Override
        public void onVideoPlayPaused(KsContentPage.ContentItem item) {
            listener.onVideoPause(item.id, item.materialType);
        }

        @Override
        public void onVideoPlayResume(KsContentPage.ContentItem item) {
            listener.onVideoResume(item.id, item.materialType);
        }

        @Override
        public void onVideoPlayCompleted(KsContentPage.ContentItem item) {
            listener.onVideoComplete(item.id, item.materialType);
        }

        @Override
        public void onVideoPlayError(KsContentPage.ContentItem item, int what, int extra) {
            // Only the what code is forwarded; extra is dropped.
            listener.onVideoError(item.id, item.materialType, what);
        }
    }

    /** 横版/内容 Fragment 只关心加载失败 */
    public static class PageErrorListener implements ContentPageListener {
        /**
         * Exactly one of the two callbacks is expected to be set, and feedCallback takes
         * precedence when it is present.
         */
        public final FragmentFeedCallback feedCallback;
        public final FragmentLoadCallback loadCallback;

        public PageErrorListener(FragmentFeedCallback feedCallback, FragmentLoadCallback loadCallback) {
            this.feedCallback = feedCallback;
            this.loadCallback = loadCallback;
        }

        /**
         * Success and playback events need no action for these pages, so those methods are left
         * empty.
         */
        @Override
        public void onLoadFinish() {
        }

        @Override
        public void onError(String errorMsg) {
            // When feedCallback is null, loadCallback is called without a check, so at least one
            // of the two must be non-null.
            if (feedCallback != null) {
                feedCallback.onError(ERROR_LOAD, errorMsg);
            } else {
                loadCallback.onError(ERROR_LOAD, errorMsg);
            }
        }

        @Override
        public void onVideoShow(String adId, int itemType) {
        }

        @Override
        public void onVideoStart(String adId, int itemType) {
        }

        @Override
        public void onVideoPause(String adId, int itemType) {
        }

        @Override
        public void onVideoResume(String adId, int itemType) {
        }

        @Override
        public void onVideoComplete(String adId, int itemType) {
        }

        @Override
        public void onVideoError(String adId, int itemType, int what) {
        }
    }
}
