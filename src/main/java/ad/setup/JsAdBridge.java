/*
 * Lets JavaScript in a WebView drive an ad SDK. Each @JavascriptInterface entry point checks
 * isWorking on the calling thread and rejects at once with errorResult when the SDK is not
 * working; otherwise it posts the real work to the UI thread. The internal methods read a
 * JSONObject of arguments, attach RelativeLayout containers to the activity's content frame and
 * ask the SDK for ads. Listener callbacks turn each SDK event into a small JSON object that is
 * resolved or rejected through the page's Callback. Static maps keyed by the page-supplied id keep
 * loaded banner and native ads and their containers across every bridge instance, and the
 * destroyAll methods clear them.
 */
package ad.setup;

import android.app.Activity;
import android.graphics.Color;
import android.util.Base64;
import android.view.Gravity;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.mob.adsdk.AdConfig;
import com.mob.adsdk.AdSdk;

import ads.callback.Callback;
import ads.crypto.Crypto;
import app.ads.util.DensityUtils;
import app.ads.util.DeviceInfo;
import ads.util.StringDecoder;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JsAdBridge {

    /**
     * Loaded banners, keyed by the id the page passed in. Entries are added only in
     * requestBannerAd's onAdLoad. They are removed by prepareBannerAd, by showBannerInternal when
     * its container is empty, by destroyBanner and by destroyAllBanner.
     */
    public static final Map<String, AdSdk.BannerAd> bannerAds = new HashMap<>(1);

    /**
     * Loaded native express ads keyed by the page's id, kept the same way as bannerAds; entries
     * are added only after render in requestNativeExpressAd.
     */
    public static final Map<String, AdSdk.NativeExpressAd> nativeExpressAds = new HashMap<>(1);

    /**
     * Banner containers outlive destroyBanner, which only detaches them, so a later show or
     * prepare with the same id reuses the same view; only destroyAllBanner drops them.
     */
    public static final Map<String, RelativeLayout> bannerContainers = new HashMap<>(1);

    /**
     * Native containers, created with a white background and kept across destroyNative in the same
     * way as the banner containers.
     */
    public static final Map<String, RelativeLayout> nativeContainers = new HashMap<>(1);

    // Sent back to the page when the SDK is not working
    public static final JSONObject errorResult = new JSONObject();

    static {
        // Built once when the class loads. A JSONException is only logged, which would leave the
        // object partly filled, and this same instance is handed to every early reject.
        try {
            errorResult.put(StringDecoder.decode("9(90*"), StringDecoder.decode("/0Y,,/,"));
            // The code -1 marks this rejection as coming from the bridge, not from an SDK error
            // listener.
            errorResult.put(StringDecoder.decode(";/:9"), -1);
            errorResult.put(StringDecoder.decode("19++=79"), StringDecoder.decode("\u9abe\ua21f\uac54KZS"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Static, so a value set through any bridge instance is seen by all of them, and the last call
     * wins.
     */
    public static String referer;

    /**
     * Returns the live static map itself; the listeners in requestBannerAd write loaded ads
     * through this accessor.
     */
    public static Map getBannerAds() {
        return bannerAds;
    }

    public static Map getNativeExpressAds() {
        return nativeExpressAds;
    }

    /**
     * Destroys every stored native ad, detaches every container from its parent, then empties both
     * maps so the next show or prepare starts with new containers. The view removals must run on
     * the UI thread, as Android requires.
     */
    public static void destroyAllNative() {
        for (String key : nativeExpressAds.keySet()) {
            AdSdk.NativeExpressAd ad = nativeExpressAds.get(key);
            if (ad != null) {
                ad.destroy();
            }
        }
        for (String key : nativeContainers.keySet()) {
            RelativeLayout container = nativeContainers.get(key);
            if (container != null && container.getParent() != null) {
                ((ViewGroup) container.getParent()).removeView(container);
            }
        }
        nativeExpressAds.clear();
        nativeContainers.clear();
    }

    /**
     * The banner counterpart of destroyAllNative, with the same order of steps: destroy the ads,
     * detach the containers, clear both maps.
     */
    public static void destroyAllBanner() {
        for (String key : bannerAds.keySet()) {
            AdSdk.BannerAd ad = bannerAds.get(key);
            if (ad != null) {
                ad.destroy();
            }
        }
        for (String key : bannerContainers.keySet()) {
            RelativeLayout container = bannerContainers.get(key);
            if (container != null && container.getParent() != null) {
                ((ViewGroup) container.getParent()).removeView(container);
            }
        }
        bannerAds.clear();
        bannerContainers.clear();
    }

    /**
     * Each entry point casts this view's context to Activity, so the bridge only works with a
     * WebView created from an Activity context.
     */
    public final WebView webView;

    public JsAdBridge(WebView webView) {
        this.webView = webView;
    }

    @JavascriptInterface
    public String encrypt(Object info) {
        // The input string's bytes, in the platform default charset, are Base64-encoded without
        // line breaks and passed to Crypto.encrypt. The returned bytes are Base64-encoded again
        // for the page. A non-String argument fails the cast with ClassCastException.
        return Base64.encodeToString(Crypto.encrypt(Base64.encodeToString(((String) info).getBytes(), Base64.NO_WRAP)), Base64.NO_WRAP);
    }

    @JavascriptInterface
    public String decrypt(Object info) {
        // Removes the outer Base64 layer and returns whatever Crypto.decrypt gives back for those
        // bytes.
        return Crypto.decrypt(Base64.decode((String) info, Base64.NO_WRAP));
    }

    @JavascriptInterface
    public void setReferer(Object info) {
        referer = (String) info;
    }

    @JavascriptInterface
    public boolean isWorking(Object info) {
        // Catches Throwable, so a failure in getInstance or in isWorking counts as not working.
        // The argument is ignored; the other entry points call this as their gate.
        try {
            return AdSdk.getInstance().isWorking();
        } catch (Throwable t) {
            return false;
        }
    }

    @JavascriptInterface
    public int getVersionCode(Object info) {
        return AdSdk.getVersionCode();
    }

    @JavascriptInterface
    public String getVersionName(Object info) {
        return AdSdk.getVersionName();
    }

    @JavascriptInterface
    public String getUserId(Object info) {
        // With no config, null reaches the page instead of an exception.
        AdConfig c = AdSdk.getInstance().getConfig();
        if (c == null) {
            return null;
        }
        return c.getUserId();
    }

    @JavascriptInterface
    public String getAppId(Object info) {
        AdConfig c = AdSdk.getInstance().getConfig();
        if (c == null) {
            return null;
        }
        return c.getAppId();
    }

    @JavascriptInterface
    public String getDeviceId(Object info) {
        return DeviceInfo.getDeviceId(this.webView.getContext());
    }

    @JavascriptInterface
    public void setUserId(Object info) {
        // An argument of null or the literal text "null" clears the user id, and any other String
        // sets it. A non-String value whose text is not "null", such as the number 42, is ignored.
        if (info == null) {
            AdSdk.getInstance().setUserId(null);
            return;
        } else {
            String userId = info.toString();
            if ("null".equals(userId)) {
                AdSdk.getInstance().setUserId(null);
            } else if (info instanceof String) {
                AdSdk.getInstance().setUserId(userId);
            }
            return;
        }
    }

    @JavascriptInterface
    public void showRewardVideoAd(final Object info, final Callback<JSONObject> callback) {
        // The check runs on the bridge's calling thread so the page is rejected at once. The SDK
        // load itself is posted to the UI thread, where all view and SDK work in this class
        // happens.
        if (!this.isWorking(info)) {
            callback.reject(errorResult);
        } else {
            Activity activity = ((Activity) this.webView.getContext());
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    showRewardVideoInternal(info, callback);
                }
            });
        }
    }

    @JavascriptInterface
    public void showInterstitialAd(final Object info, final Callback<JSONObject> callback) {
        if (!this.isWorking(info)) {
            callback.reject(errorResult);
        } else {
            Activity activity = ((Activity) this.webView.getContext());
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    showInterstitialInternal(info, callback);
                }
            });
        }
    }

    @JavascriptInterface
    public void loadBannerAd(final Object info, final Callback<JSONObject> callback) {
        // Same gate-then-post pattern as the other entry points; only preparation happens here,
        // and attaching the container is left to showBannerAd.
        if (!this.isWorking(info)) {
            callback.reject(errorResult);
        } else {
            Activity activity = (Activity) this.webView.getContext();
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    prepareBannerAd(info, callback);
                }
            });
        }
    }

    @JavascriptInterface
    public void showBannerAd(final Object info, final Callback<JSONObject> callback) {
        if (!this.isWorking(info)) {
            callback.reject(errorResult);
        } else {
            Activity activity = (Activity) this.webView.getContext();
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    showBannerInternal(info, callback);
                }
            });
        }
    }

    @JavascriptInterface
    public void destroyBannerAd(final Object info) {
        // When the SDK is not working this returns quietly; unlike the show and load calls, there
        // is no callback to reject.
        if (!this.isWorking(info)) {
            return;
        }
        Activity activity = ((Activity) this.webView.getContext());
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                destroyBanner(info);
            }
        });
    }

    @JavascriptInterface
    public void loadNativeAd(final Object info, final Callback<JSONObject> callback) {
        if (!this.isWorking(info)) {
            callback.reject(errorResult);
        } else {
            Activity activity = (Activity) this.webView.getContext();
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    prepareNativeAd(info, callback);
                }
            });
        }
    }

    @JavascriptInterface
    public void showNativeAd(final Object info, final Callback<JSONObject> callback) {
        if (!this.isWorking(info)) {
            callback.reject(errorResult);
        } else {
            Activity activity = (Activity) this.webView.getContext();
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    showNativeInternal(info, callback);
                }
            });
        }
    }

    @JavascriptInterface
    public void destroyNativeAd(final Object info) {
        // Silent no-op when the SDK is not working, like destroyBannerAd.
        if (!this.isWorking(info)) {
            return;
        }
        Activity activity = ((Activity) this.webView.getContext());
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                destroyNative(info);
            }
        });
    }

    /** The page's margins (left, top, right, bottom); none when the page gives none. */
    public static JSONArray optMargins(JSONObject args) {
        // optJSONArray gives null for a missing or non-array value. The empty array that replaces
        // it makes every later optInt return 0, so absent margins become zero.
        JSONArray margins = args.optJSONArray(StringDecoder.decode("1=,750+"));
        return margins != null ? margins : new JSONArray();
    }

    /**
     * Runs on the UI thread. It finds or creates the container for the id, moves it into the
     * activity's content frame at the top or bottom, and requests an ad only when none is stored
     * for that id.
     */
    public final void showNativeInternal(Object info, Callback<JSONObject> callback) {
        JSONObject args = (JSONObject) info;
        String id = args.optString(StringDecoder.decode(")05*U:"));
        String position = args.optString(StringDecoder.decode("2=%/)*"));
        // A missing position reads as the empty string, which every string ends with, so it
        // selects the top. Any suffix of the decoded value also counts as top.
        final boolean isTop = StringDecoder.decode("*/.").endsWith(position);
        JSONArray margins = optMargins(args);
        Activity activity = (Activity) this.webView.getContext();
        RelativeLayout container = nativeContainers.get(id);

        // A new container gets a white background. An existing container with no child views holds
        // no rendered ad, so the stored ad is dropped to force a new request below.
        if (container == null) {
            container = new RelativeLayout(activity);
            container.setBackgroundColor(Color.WHITE);
            nativeContainers.put(id, container);
        } else {
            if (container.getChildCount() == 0) {
                nativeExpressAds.remove(id);
            }
        }

        // A view can have only one parent, and addView would throw IllegalStateException, so the
        // container is detached before it is added again.
        ViewGroup parent = (ViewGroup) container.getParent();
        if (parent != null) {
            parent.removeView(container);
        }

        FrameLayout content = activity.getWindow().getDecorView().findViewById(android.R.id.content);
        // Wraps its content and is centred horizontally at the top or bottom of the content frame.
        // The margins are applied as raw pixels in the order left, top, right, bottom.
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, (isTop ? Gravity.TOP : Gravity.BOTTOM) | Gravity.CENTER_HORIZONTAL);
        layoutParams.setMargins(margins.optInt(0), margins.optInt(1), margins.optInt(2), margins.optInt(3));
        content.addView(container, layoutParams);

        AdSdk.NativeExpressAd ad = nativeExpressAds.get(id);
        // When an ad is already stored, the container is only moved and the callback is never
        // called.
        if (ad == null) {
            // The width is the screen width in pixels minus the left and right margins, converted
            // with pxToDp. For example, a 1080 px screen with margins [30, 0, 30, 0] gives 1020 px
            // before conversion.
            float screenWidth = DensityUtils.getScreenWidth(activity) - margins.optInt(0) - margins.optInt(2);
            requestNativeExpressAd(activity, id, container, DensityUtils.pxToDp(activity, screenWidth), callback);
        }
    }

    /**
     * Banner version of showNativeInternal with the same container and parent handling, but with
     * no background colour and with the width worked out inside requestBannerAd.
     */
    public final void showBannerInternal(Object info, Callback<JSONObject> callback) {
        JSONObject args = (JSONObject) info;
        String id = args.optString(StringDecoder.decode(")05*U:"));
        String position = args.optString(StringDecoder.decode("2=%/)*"));
        final boolean isTop = StringDecoder.decode("*/.").endsWith(position);
        JSONArray margins = optMargins(args);

        Activity activity = (Activity) this.webView.getContext();
        RelativeLayout container = bannerContainers.get(id);

        if (container == null) {
            container = new RelativeLayout(activity);
            bannerContainers.put(id, container);
        } else {
            if (container.getChildCount() == 0) {
                bannerAds.remove(id);
            }
        }

        ViewGroup parent = (ViewGroup) container.getParent();
        if (parent != null) {
            parent.removeView(container);
        }

        FrameLayout content = activity.getWindow().getDecorView().findViewById(android.R.id.content);
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, (isTop ? Gravity.TOP : Gravity.BOTTOM) | Gravity.CENTER_HORIZONTAL);
        layoutParams.setMargins(margins.optInt(0), margins.optInt(1), margins.optInt(2), margins.optInt(3));
        content.addView(container, layoutParams);

        AdSdk.BannerAd ad = bannerAds.get(id);
        // Margins go to requestBannerAd so it can compute the same width that the layout leaves
        // free.
        if (ad == null) {
            requestBannerAd(activity, id, margins, container, callback);
        }
    }

    /**
     * Each SDK event builds a JSON object holding the SDK's ad id and a status string. onError and
     * onAdClose reject, and every other event resolves, so one Callback may be settled many times
     * over the life of an ad.
     */
    public final void showRewardVideoInternal(Object info, final Callback<JSONObject> callback) {
        JSONObject args = (JSONObject) info;
        final String id = args.optString(StringDecoder.decode(")05*U:"));
        Activity activity = (Activity) this.webView.getContext();
        AdSdk.getInstance().loadRewardVideoAd(activity, id, false, new AdSdk.RewardVideoAdListener() {
            @Override
            public void onVideoCached(String adId) {
                JSONObject result = new JSONObject();
                try {
                    result.put(StringDecoder.decode("5:"), adId);
                    result.put(StringDecoder.decode("9(90*"), StringDecoder.decode("/0H5:9/[=;69:"));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                callback.resolve(result);
            }

            @Override
            public void onAdLoad(String adId) {
                JSONObject result = new JSONObject();
                try {
                    result.put(StringDecoder.decode("5:"), adId);
                    result.put(StringDecoder.decode("9(90*"), StringDecoder.decode("/0]:R/=:"));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                callback.resolve(result);
            }

            @Override
            public void onError(String adId, int code, String message) {
                JSONObject result = new JSONObject();
                try {
                    result.put(StringDecoder.decode("5:"), adId);
                    result.put(StringDecoder.decode("9(90*"), StringDecoder.decode("/0Y,,/,"));
                    // Error results use the same code and message keys as errorResult, so the page
                    // can handle both kinds of failure alike.
                    result.put(StringDecoder.decode(";/:9"), code);
                    result.put(StringDecoder.decode("19++=79"), message);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                callback.reject(result);
            }

            @Override
            public void onReward(String adId) {
                JSONObject result = new JSONObject();
                try {
                    result.put(StringDecoder.decode("5:"), adId);
                    result.put(StringDecoder.decode("9(90*"), StringDecoder.decode("/0L9'=,:"));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                callback.resolve(result);
            }

            @Override
            public void onVideoComplete(String adId) {
                JSONObject result = new JSONObject();
                try {
                    result.put(StringDecoder.decode("5:"), adId);
                    result.put(StringDecoder.decode("9(90*"), StringDecoder.decode("/0H5:9/[/1.29*9"));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                callback.resolve(result);
            }

            @Override
            public void onAdShow(String adId) {
                JSONObject result = new JSONObject();
                try {
                    result.put(StringDecoder.decode("5:"), adId);
                    result.put(StringDecoder.decode("9(90*"), StringDecoder.decode("/0]:K6/'"));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                callback.resolve(result);
            }

            @Override
            public void onAdClose(String adId) {
                JSONObject result = new JSONObject();
                try {
                    result.put(StringDecoder.decode("5:"), adId);
                    result.put(StringDecoder.decode("9(90*"), StringDecoder.decode("/0]:[2/+9"));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // Closing is reported through reject, not resolve, here and in every other
                // listener in this class.
                callback.reject(result);
            }

            @Override
            public void onAdClick(String adId) {
                JSONObject result = new JSONObject();
                try {
                    result.put(StringDecoder.decode("5:"), adId);
                    result.put(StringDecoder.decode("9(90*"), StringDecoder.decode("/0]:[25;3"));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                callback.resolve(result);
            }
        });
    }

    public final void showInterstitialInternal(Object info, final Callback<JSONObject> callback) {
        JSONObject args = (JSONObject) info;
        final String id = args.optString(StringDecoder.decode(")05*U:"));
        Activity activity = (Activity) this.webView.getContext();
        // The interstitial width is the screen width in dp minus 100. For example, a 360 dp screen
        // gives 260.
        float screenWidth = DensityUtils.pxToDp(activity, DensityUtils.getScreenWidth(activity)) - 100F;
        AdSdk.getInstance().loadInterstitialAd(activity, id, screenWidth, new AdSdk.InterstitialAdListener() {
            @Override
            public void onAdLoad(String adId) {
                JSONObject result = new JSONObject();
                try {
                    result.put(StringDecoder.decode("5:"), adId);
                    result.put(StringDecoder.decode("9(90*"), StringDecoder.decode("/0]:R/=:"));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                callback.resolve(result);
            }

            @Override
            public void onError(String adId, int code, String message) {
                JSONObject result = new JSONObject();
                try {
                    result.put(StringDecoder.decode("5:"), adId);
                    result.put(StringDecoder.decode("9(90*"), StringDecoder.decode("/0Y,,/,"));
                    result.put(StringDecoder.decode(";/:9"), code);
                    result.put(StringDecoder.decode("19++=79"), message);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                callback.reject(result);
            }

            @Override
            public void onAdShow(String adId) {
                JSONObject result = new JSONObject();
                try {
                    result.put(StringDecoder.decode("5:"), adId);
                    result.put(StringDecoder.decode("9(90*"), StringDecoder.decode("/0]:K6/'"));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                callback.resolve(result);
            }

            @Override
            public void onAdClose(String adId) {
                JSONObject result = new JSONObject();
                try {
                    result.put(StringDecoder.decode("5:"), adId);
                    result.put(StringDecoder.decode("9(90*"), StringDecoder.decode("/0]:[2/+9"));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                callback.reject(result);
            }

            @Override
            public void onAdClick(String adId) {
                JSONObject result = new JSONObject();
                try {
                    result.put(StringDecoder.decode("5:"), adId);
                    result.put(StringDecoder.decode("9(90*"), StringDecoder.decode("/0]:[25;3"));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                callback.resolve(result);
            }
        });
    }

    public final void prepareNativeAd(Object info, final Callback<JSONObject> callback) {
        JSONObject args = (JSONObject) info;
        final String id = args.optString(StringDecoder.decode(")05*U:"));
        // optDouble yields NaN when the key is missing, and that value flows through pxToDp into
        // the request.
        float width = (float) args.optDouble(StringDecoder.decode("'5:*6"));
        Activity activity = (Activity) this.webView.getContext();
        RelativeLayout container = nativeContainers.get(id);

        // The container is created and recorded but not attached; showNativeInternal attaches it
        // later.
        if (container == null) {
            container = new RelativeLayout(activity);
            container.setBackgroundColor(Color.WHITE);
            nativeContainers.put(id, container);
        }
        // Any earlier ad for the id is removed and destroyed, so only the ad from this request can
        // be stored under it.
        AdSdk.NativeExpressAd loaded = nativeExpressAds.remove(id);
        if (loaded != null) {
            loaded.destroy();
        }

        requestNativeExpressAd(activity, id, container, DensityUtils.pxToDp(activity, width), callback);
    }

    public final void prepareBannerAd(Object info, final Callback<JSONObject> callback) {
        JSONObject args = (JSONObject) info;
        final String id = args.optString(StringDecoder.decode(")05*U:"));
        JSONArray margins = optMargins(args);
        Activity activity = (Activity) this.webView.getContext();
        RelativeLayout container = bannerContainers.get(id);

        // Creates the container only if this id has none yet and does not attach it;
        // showBannerInternal places it on screen.
        if (container == null) {
            container = new RelativeLayout(activity);
            bannerContainers.put(id, container);
        }
        // As in prepareNativeAd, the previous banner for the id is removed and destroyed before a
        // new one is requested.
        AdSdk.BannerAd loaded = bannerAds.remove(id);
        if (loaded != null) {
            loaded.destroy();
        }

        requestBannerAd(activity, id, margins, container, callback);
    }

    public final void destroyNative(Object info) {
        JSONObject args = (JSONObject) info;
        final String id = args.optString(StringDecoder.decode(")05*U:"));
        // The ad is destroyed and forgotten. The container is only detached and stays in
        // nativeContainers for reuse by id.
        AdSdk.NativeExpressAd ad = nativeExpressAds.get(id);
        if (ad != null) {
            ad.destroy();
            nativeExpressAds.remove(id);
        }
        RelativeLayout container = nativeContainers.get(id);
        if (container != null) {
            if (container.getParent() != null) {
                ((ViewGroup) container.getParent()).removeView(container);
            }
        }
    }

    public final void destroyBanner(Object info) {
        JSONObject args = (JSONObject) info;
        final String id = args.optString(StringDecoder.decode(")05*U:"));
        // Same order as destroyNative: the stored banner is destroyed and removed, and its
        // container is detached but kept.
        AdSdk.BannerAd ad = bannerAds.get(id);
        if (ad != null) {
            ad.destroy();
            bannerAds.remove(id);
        }
        RelativeLayout container = bannerContainers.get(id);
        if (container != null) {
            if (container.getParent() != null) {
                ((ViewGroup) container.getParent()).removeView(container);
            }
        }
    }

    public final void requestNativeExpressAd(Activity activity, final String id, final RelativeLayout container, float width, final Callback<JSONObject> callback) {
        // Asks for exactly one ad at the given width in dp.
        AdSdk.getInstance().loadNativeExpressAd(activity, id, width, 1, new AdSdk.NativeExpressAdListener() {
            @Override
            public void onAdLoad(List<AdSdk.NativeExpressAd> list) {
                // An empty or null list is passed to this listener's own onError with the SDK's
                // no-config code and message, so the page gets a normal error result.
                if (list == null || list.size() == 0) {
                    onError(id, AdSdk.ERROR_NO_CONFIG, AdSdk.ERROR_NO_CONFIG_MSG);
                    return;
                }
                AdSdk.NativeExpressAd ad = list.get(0);
                // Renders into the container first and then stores the ad under the page's id, not
                // under ad.getId(), so destroyNative and the show calls find it by the id the page
                // used.
                ad.render(container);
                getNativeExpressAds().put(id, ad);

                JSONObject result = new JSONObject();
                try {
                    // The id reported back is the ad's own id, which can differ from the id the
                    // page passed in.
                    result.put(StringDecoder.decode("5:"), ad.getId());
                    result.put(StringDecoder.decode("9(90*"), StringDecoder.decode("/0]:R/=:"));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                callback.resolve(result);
            }

            @Override
            public void onError(String adId, int code, String message) {
                JSONObject result = new JSONObject();
                try {
                    result.put(StringDecoder.decode("5:"), adId);
                    result.put(StringDecoder.decode("9(90*"), StringDecoder.decode("/0Y,,/,"));
                    result.put(StringDecoder.decode(";/:9"), code);
                    result.put(StringDecoder.decode("19++=79"), message);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                callback.reject(result);
            }

            @Override
            public void onAdShow(String adId) {
                JSONObject result = new JSONObject();
                try {
                    result.put(StringDecoder.decode("5:"), adId);
                    result.put(StringDecoder.decode("9(90*"), StringDecoder.decode("/0]:K6/'"));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                callback.resolve(result);
            }

            @Override
            public void onAdClose(String adId) {
                JSONObject result = new JSONObject();
                try {
                    result.put(StringDecoder.decode("5:"), adId);
                    result.put(StringDecoder.decode("9(90*"), StringDecoder.decode("/0]:[2/+9"));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                callback.reject(result);
            }

            @Override
            public void onAdClick(String adId) {
                JSONObject result = new JSONObject();
                try {
                    result.put(StringDecoder.decode("5:"), adId);
                    result.put(StringDecoder.decode("9(90*"), StringDecoder.decode("/0]:[25;3"));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                callback.resolve(result);
            }
        });
    }

    public final void requestBannerAd(Activity activity, final String id, JSONArray margins, final RelativeLayout container, final Callback<JSONObject> callback) {
        // Same width rule as showNativeInternal: the screen width in pixels minus the left and
        // right margins, then converted to dp.
        float screenWidth = DensityUtils.getScreenWidth(activity) - margins.optInt(0) - margins.optInt(2);
        float width = DensityUtils.pxToDp(activity, screenWidth);
        // Banner height follows a 6.4:1 width-to-height ratio
        AdSdk.getInstance().loadBannerAd(activity, id, container, width, width / 6.4F, new AdSdk.BannerAdListener() {
            @Override
            public void onAdLoad(String adId, AdSdk.BannerAd ad) {
                JSONObject result = new JSONObject();
                try {
                    result.put(StringDecoder.decode("5:"), adId);
                    result.put(StringDecoder.decode("9(90*"), StringDecoder.decode("/0]:R/=:"));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // The page is resolved before the refresh interval is set and before the ad is
                // stored. A show request arriving in between would find no stored banner.
                callback.resolve(result);

                // A refresh interval of 30 is applied to every banner that loads.
                ad.setRefreshInterval(30);

                // Keyed by the page's id so prepareBannerAd, showBannerInternal and destroyBanner
                // can find and replace it.
                getBannerAds().put(id, ad);
            }

            @Override
            public void onError(String adId, int code, String message) {
                JSONObject result = new JSONObject();
                try {
                    result.put(StringDecoder.decode("5:"), adId);
                    result.put(StringDecoder.decode("9(90*"), StringDecoder.decode("/0Y,,/,"));
                    result.put(StringDecoder.decode(";/:9"), code);
                    result.put(StringDecoder.decode("19++=79"), message);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                callback.reject(result);
            }

            @Override
            public void onAdShow(String adId) {
                JSONObject result = new JSONObject();
                try {
                    result.put(StringDecoder.decode("5:"), adId);
                    result.put(StringDecoder.decode("9(90*"), StringDecoder.decode("/0]:K6/'"));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                callback.resolve(result);
            }

            @Override
            public void onAdClose(String adId) {
                JSONObject result = new JSONObject();
                try {
                    result.put(StringDecoder.decode("5:"), adId);
                    result.put(StringDecoder.decode("9(90*"), StringDecoder.decode("/0]:[2/+9"));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                callback.reject(result);
            }

            @Override
            public void onAdClick(String adId) {
                JSONObject result = new JSONObject();
                try {
                    result.put(StringDecoder.decode("5:"), adId);
                    result.put(StringDecoder.decode("9(90*"), StringDecoder.decode("/0]:[25;3"));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                callback.resolve(result);
            }
        });
    }
}
