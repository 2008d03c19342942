/*
 * Adapts the app's AdHandler interface to the Tanx SDK. Only feed ads and splash ads are actually
 * requested, the splash ads through showInterstitialAd. The other load methods post error -50001
 * to their listener, and the fragment factories return null. initSdk has to run first, since it
 * creates the handler those error paths post to. setSplashListener is the shared step that
 * SplashLoadListener and SplashBiddingCallback use to route a splash ad's events to the app
 * listener.
 */
package ads.adapter;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;

import com.alimm.tanx.core.TanxInitListener;
import com.alimm.tanx.core.request.TanxAdSlot;
import com.alimm.tanx.core.request.TanxError;
import com.alimm.tanx.ui.TanxConfig;
import com.alimm.tanx.ui.TanxSdk;
import com.alimm.tanx.ui.ad.loader.ITanxAdLoader;
import com.alimm.tanx.ui.splash.ITanxSplashExpressAd;

import ads.config.ConfigResponse;
import app.ads.util.DeviceInfo;
import ads.util.StringDecoder;

public class RouteHandler implements AdHandler {
   /**
    * Created in initSdk with new Handler(), so it is bound to the looper of the thread that calls
    * initSdk and stays null until then.
    */
   public Handler handler;

   static {
      StringDecoder.decode("");
   }

   @Override
   public void loadInterstitialAd(Activity activity, final ConfigResponse.AdRequest request, float width, final AdListener listener) {
      // Posting instead of calling directly delivers the error after this method has returned, the
      // way a real load failure would arrive.
      this.handler.post(new Runnable() {
         @Override
         public void run() {
            listener.onError(-50001, StringDecoder.decode(""));
         }
      });
   }

   @Override
   public void loadSplashAd3(Activity activity, final ConfigResponse.AdRequest request, final AdListener listener) {
      this.handler.post(new Runnable() {
         @Override
         public void run() {
            listener.onError(-50001, StringDecoder.decode(""));
         }
      });
   }

   @Override
   public void loadNativeExpressAd2(Activity activity, ConfigResponse.AdRequest request, float width, int count, NativeExpressAdListener listener) {
      String[] templateIds = new String[1];
      templateIds[0] = "";
      // The slot carries the caller's count, the request's unit id and a single template id.
      // Results come back through FeedLoadListener, which wraps each ad.
      TanxAdSlot slot = new TanxAdSlot.Builder().adCount(count).pid(request.getUnitId()).adType(2).nativeTemplateId(templateIds).build();
      TanxSdk.getSDKManager().createAdLoader(activity).loadFeedAd(slot, new FeedLoadListener(this, listener));
   }

   @Override
   public void loadRewardAd2(Activity activity, final ConfigResponse.AdRequest request, boolean vertical, boolean[] isCancelled, String customData, String userId, final RewardAdListener listener) {
      this.handler.post(new Runnable() {
         @Override
         public void run() {
            listener.onError(-50001, StringDecoder.decode(""));
         }
      });
   }

   @Override
   public void showInterstitialAd(Activity activity, ConfigResponse.AdRequest request, boolean bidding, ViewGroup container, View skipView, int timeout, SplashAdListener2 listener) {
      String[] templateIds = new String[1];
      templateIds[0] = "";
      // A splash slot always asks for one ad, and the load is bounded by the caller's timeout.
      // SplashLoadListener keeps the loader because showing with bidding later calls
      // loader.biddingResult.
      TanxAdSlot slot = new TanxAdSlot.Builder().adCount(1).pid(request.getUnitId()).adType(1).nativeTemplateId(templateIds).build();
      ITanxAdLoader loader = TanxSdk.getSDKManager().createAdLoader(activity);
      ITanxAdLoader.OnAdLoadListener<ITanxSplashExpressAd> loadListener = new SplashLoadListener(this, listener, bidding, request, loader);
      loader.loadSplashAd(slot, loadListener, timeout);
   }

   @Override
   public void loadBannerAd(Activity activity, final ConfigResponse.AdRequest request, ViewGroup container, float width, float height, final BannerAdListener2 listener) {
      this.handler.post(new Runnable() {
         @Override
         public void run() {
            listener.onError(-50001, StringDecoder.decode(""));
         }
      });
   }

   @Override
   public void loadDrawVideoAd(Activity activity, final ConfigResponse.AdRequest request, int count, final DrawAdListener listener) {
      this.handler.post(new Runnable() {
         @Override
         public void run() {
            // The draw listener takes an ad id first; it is null here because no ad exists.
            listener.onError(null, -50001, StringDecoder.decode(""));
         }
      });
   }

   @Override
   public void loadDrawEntry(Activity activity, final ConfigResponse.AdRequest request, final DrawEntryListener listener) {
      this.handler.post(new Runnable() {
         @Override
         public void run() {
            listener.onError(-50001, StringDecoder.decode(""));
         }
      });
   }

   @Override
   public Fragment createDrawFragment(Activity activity, ConfigResponse.AdRequest request, ContentPageListener listener) {
      // Draw, feed and content fragments are not offered by this handler, so each factory returns
      // null.
      return null;
   }

   @Override
   public Fragment createFeedFragment(ConfigResponse.AdRequest request, FragmentFeedCallback listener) {
      return null;
   }

   @Override
   public Fragment createContentFragment(ConfigResponse.AdRequest request, FragmentLoadCallback listener) {
      return null;
   }

   @Override
   public void initSdk(Context context, ConfigResponse.AppConfig appConfig, AdConfig params, final InitCallback listener) {
      // The IMEI is read from the device here, while the OAID comes from params with oaidSwitch
      // set to false.
      String imei = DeviceInfo.getImei(context);
      TanxConfig config = new TanxConfig.Builder().appName("").appId(appConfig.getAppId()).appKey(appConfig.getAppKey()).appSecret(appConfig.getAppSecret()).oaid(params.getOaid()).oaidSwitch(false).imei(imei).debug(params.isDebug()).build();
      TanxInitListener initListener = new TanxInitListener() {
         public void error(String message) {
            listener.onFailure(message);
         }

         public void succ() {
            listener.onSuccess();
         }
      };
      // TanxSdk.init takes an Application, hence the cast of the application context. Success and
      // failure go straight to the InitCallback.
      TanxSdk.init((Application) context.getApplicationContext(), config, initListener);
      this.handler = new Handler();
   }

   @Override
   public boolean isInitialized() {
      // Returns true whether or not the SDK's init has reported success.
      return true;
   }

   @Override
   public boolean isSupported() {
      return true;
   }

   /**
    * Binds a splash ad's events to the app listener: close and finish both report onAdDismiss,
    * render and shake are ignored, and show errors use code -91001.
    */
   public final void setSplashListener(final ITanxSplashExpressAd splashAd, final SplashAdListener2 listener) {
      ITanxSplashExpressAd.OnSplashAdListener splashListener = new ITanxSplashExpressAd.OnSplashAdListener() {
         public void onAdClosed() {
            // Closing and finishing both map to dismissal, so the listener cannot tell them apart.
            listener.onAdDismiss();
         }

         public void onAdFinish() {
            listener.onAdDismiss();
         }

         public void onAdRender(ITanxSplashExpressAd renderedAd) {
         }

         public void onAdShake() {
         }

         public void onAdShow() {
            listener.onAdShow();
         }

         public void onShowError(TanxError error) {
            listener.onError(-91001, error.getMessage());
         }

         public void onAdClicked() {
            listener.onAdClick();
         }
      };
      splashAd.setOnSplashAdListener(splashListener);
   }
}
