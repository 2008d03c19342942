/*
 * Serves ads from the app's own configuration rather than a third-party SDK: each request draws an
 * AdEntity for the unit id, weighted at random, from the config held by AdStrategyManager, then
 * builds the app's own views for it. Splash, banner and native requests hand the listener a ready
 * ad object whose methods place those views into containers, reward requests open a video or task
 * activity, and interstitial requests fetch the image before showing an InterstitialAdView. Bad
 * arguments fail with -80000 and an empty pool with -60000, both synchronously; the remaining
 * formats fail through the Handler created in initSdk.
 */
package ads.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.mob.adsdk.AdSdk;
import com.mob.adsdk.activity.RewardVideoActivity;
import com.mob.adsdk.activity.TaskRewardFormActivity;

import ad.setup.AdStrategyManager;
import ads.view.BannerAdView;
import ads.view.InterstitialAdView;
import ads.view.NativeAdView;
import ads.view.NativeAdViewFactory;
import ads.view.SplashAdView;
import app.ads.util.ActivityUtils;
import app.ads.util.CropTransformation;
import app.ads.util.DensityUtils;
import app.ads.util.DigestUtil;
import ads.util.StringDecoder;
import d2.listener.ImageLoadListener;
import app.model.AdEntity;
import ads.config.ConfigResponse;
import ads.config.ConfigResponse.AdRequest;
import ads.config.ConfigResponse.AppConfig;
import d2.imageloader.ImageLoader;
import d2.assist.FailReason;
import d2.assist.ImageSize;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Random;

public class VideoHandler implements AdHandler {

    public Handler handler;
    /**
     * One Random is kept for the life of the handler and shared by every pickAd call.
     */
    public final Random random;

    public VideoHandler() {
        random = new Random();
    }

    @Override
    public void initSdk(Context context, AppConfig appConfig, AdConfig adConfig, InitCallback callback) {
        // Only the Handler is created here; it binds to the calling thread's Looper and must exist
        // before any of the posting methods run.
        handler = new Handler();
        callback.onSuccess();
    }

    @Override
    public boolean isSupported() {
        return false;
    }

    @Override
    public boolean isInitialized() {
        return false;
    }

    @Override
    public void showInterstitialAd(Activity activity, AdRequest request, boolean preloadOnly, ViewGroup adContainer, View skipView, int fetchDelay, final SplashAdListener2 listener) {
        // Validation failures call the listener immediately, on the caller's thread, rather than
        // through the handler.
        if (activity == null || adContainer == null) {
            listener.onError(-80000, StringDecoder.decode(""));
            return;
        }

        final AdEntity entity = pickAd(request.getUnitId());
        if (entity == null) {
            listener.onError(-60000, StringDecoder.decode(""));
            return;
        }

        // The entity is chosen now, but no view is built until showWithContainer runs, so a ready
        // ad can be shown later into a different container than the one passed here.
        listener.onInterstitialReady(new InterstitialAd() {
            @Override
            public int getECPM() {
                return -1;
            }

            @Override
            public void sendWinNotification(int price) {

            }

            @Override
            public void sendLossNotification(int win, int reason, String adId) {

            }

            @Override
            public int getPriority() {
                return request.getPriority();
            }

            @Override
            public void showWithContainer(Activity activity, ViewGroup adContainer) {
                // Each call builds a fresh SplashAdView that reports to the same listener and
                // replaces the container's content at full size.
                SplashAdView splashAdView = new SplashAdView(activity);
                splashAdView.setSplashAdListener(listener);
                splashAdView.setAdEntity(entity);
                // skipView comes from showInterstitialAd's arguments, captured when the ad was
                // prepared, not from this method's.
                splashAdView.setSkipView(skipView);
                splashAdView.loadImage();
                ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT);
                adContainer.removeAllViews();
                adContainer.addView(splashAdView, layoutParams);
            }
        });
    }

    @Override
    public Fragment createDrawFragment(Activity activity, AdRequest request, ContentPageListener pageListener) {
        return null;
    }

    @Override
    public void loadRewardAd2(final Activity activity, final AdRequest request, boolean vertical, boolean[] cancelFlag, String customData, String userId, final RewardAdListener listener) {
        if (activity == null) {
            listener.onError(-80000, StringDecoder.decode(""));
            return;
        }

        final AdEntity entity = pickAd(request.getUnitId());
        // An entity is usable only if it has a video url or a task url; with neither there is
        // nothing to show, so it is reported like an empty pool.
        if (entity == null || (TextUtils.isEmpty(entity.getVideoUrl()) && TextUtils.isEmpty(entity.getTaskUrl()))) {
            listener.onError(-60000, StringDecoder.decode(""));
            return;
        }

        if (listener != null) {
            listener.onRewardReady(new RewardAd() {
                @Override
                public int getECPM() {
                    return -1;
                }

                @Override
                public void sendWinNotification(int price) {

                }

                @Override
                public void sendLossNotification(int win, int reason, String adId) {

                }

                @Override
                public int getPriority() {
                    return request.getPriority();
                }

                @Override
                public void show(Activity activity) {
                    // Video takes precedence: a task form opens only when the video url is empty,
                    // and the earlier check guarantees the task url is then non-empty.
                    if (!TextUtils.isEmpty(entity.getVideoUrl())) {
                        RewardVideoActivity.startActivity(activity, entity, listener);
                    } else {
                        TaskRewardFormActivity.startActivity(activity, entity, listener);
                    }
                }
            });
        }

        // Readiness and caching are both reported synchronously, in that order, before the method
        // returns, since nothing is downloaded here.
        if (listener != null) {
            listener.onVideoCached();
        }
    }

    @Override
    public void loadBannerAd(Activity activity, AdRequest request, ViewGroup adContainer, float width, float height, final BannerAdListener2 listener) {
        if (activity == null || adContainer == null || width <= 0 || height <= 0) {
            listener.onError(-80000, StringDecoder.decode(""));
            return;
        }

        final AdEntity entity = pickAd(request.getUnitId());
        if (entity == null) {
            listener.onError(-60000, StringDecoder.decode(""));
            return;
        }

        // The listener gets the banner object before the view exists; its destroy clears the
        // container only while the activity is valid, and setting a refresh interval has no
        // effect.
        listener.onBannerReady(new AdSdk.BannerAd() {
            @Override
            public void setRefreshInterval(int seconds) {

            }

            @Override
            public void destroy() {
                if (ActivityUtils.isActivityValid(activity)) {
                    adContainer.removeAllViews();
                }
            }
        });

        // Size is passed to the view in dp, while the layout params below use the same size
        // converted to pixels.
        BannerAdView bannerAdView = new BannerAdView(activity);
        bannerAdView.setBannerAdListener(listener);
        bannerAdView.setAdEntity(entity);
        bannerAdView.setSize(width, height);
        bannerAdView.loadAd();

        int widthPx = DensityUtils.dpToPx(activity, width);
        int heightPx = DensityUtils.dpToPx(activity, height);

        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(widthPx, heightPx);
        adContainer.removeAllViews();
        adContainer.addView(bannerAdView, layoutParams);
    }

    @Override
    public Fragment createFeedFragment(AdRequest request, FragmentFeedCallback callback) {
        return null;
    }

    @Override
    public Fragment createContentFragment(AdRequest request, FragmentLoadCallback callback) {
        return null;
    }

    @Override
    public void loadNativeExpressAd2(final Activity activity, final AdRequest request, final float width, final int expectCount, final NativeExpressAdListener listener) {
        // A negative expectCount is rejected; zero passes, never enters the loop body and produces
        // neither onAdLoad nor onError.
        if (activity == null || width <= 0 || expectCount < 0) {
            listener.onError(null, -80000, StringDecoder.decode(""));
            return;
        }

        // One entity is drawn per requested ad, so the list may hold the same entity more than
        // once, each with its own random id and view.
        final List<AdSdk.NativeExpressAd> list = new ArrayList<>(expectCount);
        for (int i = 0; i < expectCount; i++) {
            final AdEntity entity = pickAd(request.getUnitId());
            if (entity == null) {
                // A failed draw reports the error and stops; because onAdLoad fires only at the
                // last index, ads built before the failure are never delivered.
                listener.onError(null, -60000, StringDecoder.decode(""));
                break;
            }
            float aspectRatio = AdEntity.getAspectRatio(entity);
            final String adId = DigestUtil.createRandomId();
            final NativeAdView adView = NativeAdViewFactory.createAdView(activity, entity, adId, aspectRatio, width, listener);

            list.add(new AdSdk.NativeExpressAd() {
                @Override
                public String getId() {
                    return adId;
                }

                @Override
                public void destroy() {
                    adView.destroy();
                }

                @Override
                public void render(ViewGroup adContainer) {
                    // Only ad views that are Views are placed into the container; render is called
                    // on the ad view in both cases.
                    if (adView instanceof View) {
                        View view = (View) adView;
                        if (view.getParent() != null) {
                            ((ViewGroup) view.getParent()).removeView(view);
                        }

                        adContainer.removeAllViews();
                        // Width is fixed to the requested dp width in pixels, while height wraps
                        // the content.
                        int widthPx = DensityUtils.dpToPx(activity, width);
                        adContainer.addView(view, new ViewGroup.LayoutParams(widthPx, ViewGroup.LayoutParams.WRAP_CONTENT));
                    }
                    adView.render();
                }
            });

            // The full list is delivered once, right after the ad for the final index has been
            // added.
            if (i == expectCount - 1) {
                listener.onAdLoad(list);
            }
        }
    }

    @Override
    public void loadInterstitialAd(final Activity activity, AdRequest request, final float imageWidth, final AdListener listener) {
        if (activity == null || imageWidth <= 0) {
            listener.onError(-80000, StringDecoder.decode(""));
            return;
        }

        final AdEntity entity = pickAd(request.getUnitId());
        if (entity == null) {
            listener.onError(-60000, StringDecoder.decode(""));
            return;
        }

        // Limit the width to the screen width minus a 30dp margin on each side.
        float actualWidth = imageWidth;
        int screenWidth = DensityUtils.getScreenWidth(activity);
        int padding = DensityUtils.dpToPx(activity, 30.0F);
        // For example, on a 1080 px screen where 30 dp is 90 px, the cap is 900 px converted back
        // to dp, and any wider request is cut to that.
        float maxWidth = DensityUtils.pxToDp(activity, screenWidth - padding * 2);
        if (actualWidth > maxWidth) {
            actualWidth = maxWidth;
        }
        // Height follows the entity's aspect ratio in dp: 300 dp wide with a ratio of 1.5 gives
        // 200 dp, and both values are then converted to pixels.
        float aspectRatio = AdEntity.getAspectRatio(entity);
        float height = actualWidth / aspectRatio;

        int widthPx = DensityUtils.dpToPx(activity, actualWidth);
        int heightPx = DensityUtils.dpToPx(activity, height);

        ImageSize imageSize = new ImageSize(widthPx, heightPx);
        // The ad is shown once the image request ends, whether it completed, failed or was
        // cancelled, so an image failure never reaches the listener as an error.
        ImageLoader.getInstance().loadImage(entity.getImageUrl(), new CropTransformation(imageSize), new ImageLoadListener() {
            @Override
            public void onLoadingStarted(String s, View view) {

            }

            @Override
            public void onLoadingFailed(String s, View view, FailReason failReason) {
                showInterstitial();
            }

            @Override
            public void onLoadingCancelled(String s, View view) {
                showInterstitial();
            }

            @Override
            public void onLoadingComplete(String s, View view, Bitmap bitmap) {
                showInterstitial();
            }

            private void showInterstitial() {
                // onAdLoad is reported just before the view is built and shown, each time one of
                // the three ending image events arrives.
                listener.onAdLoad();
                new InterstitialAdView(activity).setWidth(widthPx).setHeight(heightPx).setAdEntity(entity).setAdListener(listener).show();
            }
        });

    }

    @Override
    public void loadSplashAd3(Activity context, AdRequest request, final AdListener listener) {
        // Splash-3 requests are not served here and always fail through the handler after this
        // method returns.
        handler.post(new Runnable() {
            @Override
            public void run() {
                listener.onError(-70000, StringDecoder.decode(""));
            }
        });
    }

    @Override
    public void loadDrawVideoAd(Activity activity, AdRequest request, int expectCount, final DrawAdListener listener) {
        // Draw video and draw entry requests fail the same way, but with -60000.
        handler.post(new Runnable() {
            @Override
            public void run() {
                listener.onError(null, -60000, StringDecoder.decode(""));
            }
        });
    }

    @Override
    public void loadDrawEntry(Activity activity, AdRequest request, final DrawEntryListener listener) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                listener.onError(-60000, StringDecoder.decode(""));
            }
        });
    }

    // Picks one of the unit's ad entities at random, weighted by each entity's weight.
    public final AdEntity pickAd(String adUnitId) {
        // A missing config response, a null or empty map, or no entities for the unit all give
        // null, which callers report as -60000.
        ConfigResponse configResponse = AdStrategyManager.getInstance().getConfigResponse();
        if (configResponse == null) {
            return null;
        }
        Map<String, List<AdEntity>> map = configResponse.getConfigMap();
        if (map == null || map.isEmpty()) {
            return null;
        }
        List<AdEntity> list = map.get(adUnitId);
        if (list == null || list.isEmpty()) {
            return null;
        }
        // Example: weights 1 and 3 give a total of 4; a draw below 1 picks the first entity, and a
        // draw from 1 up to 4 picks the second.
        double total = 0;
        for (AdEntity entity : list) {
            total += entity.getWeight();
        }
        double randomTotal = random.nextDouble() * total;
        double current = 0;
        for (AdEntity entity : list) {
            current += entity.getWeight();
            if (randomTotal < current) {
                return entity;
            }
        }
        // If every weight is zero, the total and the draw are both zero and 0 < 0 never holds, so
        // null is returned.
        return null;
    }

}
