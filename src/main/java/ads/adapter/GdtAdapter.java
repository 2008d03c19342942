/*
 * Connects the app's AdHandler interface to the GDT ad SDK. Each load or show method builds an SDK
 * ad object for the request's unit id and wraps the SDK callbacks, forwarding them to the caller's
 * listener. Where bidding applies, it hands back a handle exposing priority, eCPM and win/loss
 * reporting. Reward and splash requests are numbered from requestSeq and kept in adMap until their
 * close, dismiss or error callback. The splash path shares a flag array with GdtSplashListener and
 * SplashAdHandle, so the ad shows only after both the caller's show request and a placeholder view
 * becoming visible. initSdk must run before any method that posts to handler.
 */
package ads.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.mob.adsdk.AdSdk;
import com.mob.adsdk.R;
import com.qq.e.ads.banner2.UnifiedBannerView;
import com.qq.e.ads.cfg.MultiProcessFlag;
import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.interstitial2.UnifiedInterstitialAD;
import com.qq.e.ads.interstitial2.UnifiedInterstitialADListener;
import com.qq.e.ads.interstitial2.UnifiedInterstitialMediaListener;
import com.qq.e.ads.nativ.ADSize;
import com.qq.e.ads.nativ.MediaView;
import com.qq.e.ads.nativ.NativeExpressAD;
import com.qq.e.ads.nativ.NativeExpressADView;
import com.qq.e.ads.nativ.NativeUnifiedAD;
import com.qq.e.ads.nativ.NativeUnifiedADData;
import com.qq.e.ads.nativ.widget.NativeAdContainer;
import com.qq.e.ads.rewardvideo.RewardVideoAD;
import com.qq.e.ads.rewardvideo.RewardVideoADListener;
import com.qq.e.ads.rewardvideo.ServerSideVerificationOptions;
import com.qq.e.ads.splash.SplashAD;
import com.qq.e.comm.managers.GDTAdSdk;
import com.qq.e.comm.util.AdError;

import d2.view.RoundImageView;

import app.ads.util.ActivityUtils;
import app.ads.util.DensityUtils;
import app.ads.util.DigestUtil;
import ads.util.StringDecoder;

import ads.config.ConfigResponse.AdRequest;
import ads.config.ConfigResponse.AppConfig;
import d2.imageloader.ImageLoader;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class GdtAdapter implements AdHandler {

	/**
	 * Keeps SDK ad objects referenced by request number until a close, dismiss or error callback
	 * removes them; only reward and splash requests are stored here.
	 */
	public final Map<Integer, Object> adMap;
	/**
	 * Post-incremented per reward or splash request, so the first request gets 0, the next 1, and
	 * so on.
	 */
	public int requestSeq;
	/**
	 * Null until initSdk creates it; it is bound to the looper of the thread that called initSdk.
	 */
	public Handler handler;

	{
		adMap = new HashMap<>();
	}

	@Override
	public void initSdk(Context context, AppConfig appConfig,
			AdConfig initParams, InitCallback listener) {
		// Used later for the delayed splash preload, the delayed reward show and the posted
		// draw-entry error.
		handler = new Handler();
		MultiProcessFlag.setMultiProcess(initParams.isMultiProcess());
		// The SDK is given the application context, not the passed context, so it keeps no
		// reference to an Activity.
		GDTAdSdk.init(context.getApplicationContext(), appConfig.getAppId());
		// Success is reported straight after the init call, without waiting for any SDK result.
		listener.onSuccess();
	}

	@Override
	public void showInterstitialAd(final Activity activity, final AdRequest config,
			boolean preloadOnly, final ViewGroup container, final View skipView,
			final int timeout, SplashAdListener2 listener) {
		// Shared show state: [0] is set when the caller asks to show, [1] when the placeholder
		// becomes visible, and [2] once showAd has run. Whichever of the first two events comes
		// second shows the ad, and it shows at most once.
		final boolean[] flags = {false, false, false};
		// One-slot arrays let the anonymous view and the listener reach objects that are assigned
		// after those classes are created.
		final View[] viewRef = new View[1];
		// Takes the current number, e.g. 3, and leaves 4 for the next request.
		final int id = this.requestSeq++;
		final SplashAD[] splashAds = {null};

		String posId = config.getUnitId();
		GdtSplashListener splashListener = new GdtSplashListener(this, listener, id,
				viewRef, container, config, splashAds, flags);
		// The listener already holds the splashAds array; this assignment fills the slot it will
		// read.
		splashAds[0] = new SplashAD(activity, posId, splashListener, timeout);
		adMap.put(id, splashAds[0]);
		// The placeholder's visibility callback is the trigger for the second show condition. If
		// SplashAdHandle.showWithContainer already set flags[0], becoming visible shows the ad at
		// once.
		viewRef[0] = new View(activity) {
			@Override
			public void onVisibilityChanged(View changedView, int visibility) {
				super.onVisibilityChanged(changedView, visibility);
				if (visibility == View.VISIBLE) {
					flags[1] = true;
					if (flags[0] && !flags[2]) {
						flags[2] = true;
						// The parent check skips removal when the placeholder has already left the
						// container, e.g. after onNoAD removed it.
						if (viewRef[0].getParent() == container) {
							container.removeView(viewRef[0]);
						}
						splashAds[0].showAd(container);
					}
				}
			}
		};
		// The placeholder only gets onVisibilityChanged calls once it is attached to the
		// container.
		container.addView(viewRef[0]);
		// Loads without displaying; display waits for both flags.
		splashAds[0].fetchAdOnly();
		// 15 000 ms after the request, a separate listener-less SplashAD on the application
		// context preloads the same unit; it is not stored in adMap.
		handler.postDelayed(new Runnable() {
			@Override
			public void run() {
				SplashAD splashAD = new SplashAD(activity.getApplicationContext(), config.getUnitId(), null);
				splashAD.preLoad();
			}
		}, 15 * 1000);
	}

	@Override
	public void loadRewardAd2(Activity activity, AdRequest config,
			boolean vertical, boolean[] isCancelled, String customData, String userId,
			RewardAdListener listener) {
		// Key for adMap; the entry is removed on onADClose or onError.
		final int id = this.requestSeq++;
		final RewardVideoAD[] rewardAds = {null};

		rewardAds[0] = new RewardVideoAD(activity, config.getUnitId(),
				new RewardVideoADListener() {

					@Override
					public void onReward(Map<String, Object> map) {
						String data = (String) map.get("");
						listener.onReward(data);
					}

					@Override
					public void onVideoComplete() {
						listener.onVideoComplete();
					}

					@Override
					public void onADShow() {
					}

					// The exposure callback, not onADShow, is what reaches the caller as the show
					// event.
					@Override
					public void onADExpose() {
						listener.onAdShow();
					}

					@Override
					public void onADClose() {
						listener.onAdClose();
						adMap.remove(id);
					}

					@Override
					public void onADLoad() {
						// A cancelled request gets no ready handle and no cache callback, but
						// reward, close, click and error events still pass through.
						if (isCancelled[0]) return;
						// The handle reads bid values from the same ad object, so the caller can
						// compare networks and report the win or loss back to it.
						listener.onRewardReady(new RewardAd() {

							@Override
							public int getPriority() {
								return config.getPriority();
							}

							@Override
							public int getECPM() {
								return rewardAds[0].getECPM();
							}

							@Override
							public void sendWinNotification(int price) {
								rewardAds[0].sendWinNotification(price);
							}

							@Override
							public void sendLossNotification(int winPrice, int lossReason, String winAdnId) {
								rewardAds[0].sendLossNotification(winPrice, lossReason, winAdnId);
							}

							@Override
							public void show(Activity activity) {
								// showAD runs 500 ms after the call on handler; the activity
								// argument is not used.
								handler.postDelayed(new Runnable() {
									@Override
									public void run() {
										rewardAds[0].showAD();
									}
								}, 500);
							}

						});
					}

					@Override
					public void onADClick() {
						listener.onAdClick();
					}

					@Override
					public void onVideoCached() {
						if (isCancelled[0]) return;
						listener.onVideoCached();
					}

					@Override
					public void onError(AdError adError) {
						listener.onError(adError.getErrorCode(), adError.getErrorMsg());
						adMap.remove(id);
					}
				});
		adMap.put(id, rewardAds[0]);
		// The user id and custom data go with the request for server-side reward verification.
		ServerSideVerificationOptions options = new ServerSideVerificationOptions
				.Builder().setCustomData(customData).setUserId(userId).build();
		rewardAds[0].setServerSideVerificationOptions(options);
		rewardAds[0].loadAD();
	}

	@Override
	public void loadBannerAd(Activity activity, AdRequest config,
			final ViewGroup container, float width, float height, BannerAdListener2 listener) {
		// The slot lets BannerListener reach the view created in the same expression.
		final UnifiedBannerView[] bannerViews = {null};
		bannerViews[0] = new UnifiedBannerView(activity, config.getUnitId(),
				new BannerListener(this, listener, bannerViews, activity, container));
		// Clears the container so the new banner is its only child before loading.
		container.removeAllViews();
		container.addView(bannerViews[0]);
		bannerViews[0].loadAD();
	}

	@Override
	public void loadNativeExpressAd2(Activity activity, AdRequest config, float expectedWidth, 
			int count, final NativeExpressAdListener listener) {
		// The cast truncates the width, e.g. 359.8 becomes 359; the SDK picks the height.
		ADSize adSize = new ADSize((int) expectedWidth, ADSize.AUTO_HEIGHT);
		NativeExpressAD adView = new NativeExpressAD(activity, adSize, config.getUnitId(),
				new NativeExpressAD.NativeExpressADListener() {

						// Maps each SDK view to the random id handed to the caller, so every
						// callback names its ad; a view not seen in onADLoaded maps to null.
						public Map<NativeExpressADView, String> viewIds = new HashMap<>();

						@Override
						public void onADClicked(NativeExpressADView view) {
							String id = viewIds.get(view);
							listener.onAdClick(id);
						}

						@Override
						public void onADClosed(NativeExpressADView view) {
							if (view.getParent() != null) {
								((ViewGroup) view.getParent()).removeView(view);
							}
							String id = viewIds.get(view);
							listener.onAdClose(id);
						}

						@Override
						public void onADExposure(NativeExpressADView view) {
							String id = viewIds.get(view);
							listener.onAdShow(id);
						}

						@Override
						public void onRenderSuccess(NativeExpressADView view) {
						}

						@Override
						public void onRenderFail(NativeExpressADView view) {
							String id = viewIds.get(view);
							listener.onError(id, -20001, StringDecoder.decode(""));
						}

						@Override
						public void onADLoaded(List<NativeExpressADView> data) {
							// A null or empty result is reported as error -20000 with a null id,
							// since there is no ad to name.
							if (data == null || data.isEmpty()) {
								listener.onError(null, -20000, StringDecoder.decode(""));
								return;
							}
							List<AdSdk.NativeExpressAd> ads = new ArrayList<>(data.size());
							for (final NativeExpressADView view : data) {
								// A fresh random id per view, returned by getId and used in all
								// later callbacks for that view.
								final String id = DigestUtil.createRandomId();
								viewIds.put(view, id);
								AdSdk.NativeExpressAd nativeExpressAd = new AdSdk.NativeExpressAd() {
									@Override
									public String getId() {
										return id;
									}

									@Override
									public void render(ViewGroup container) {
										// Detaching first lets render be called again with another
										// container, which moves the ad there.
										if (view.getParent() != null) {
											((ViewGroup) view.getParent()).removeView(view);
										}
										container.removeAllViews();
										container.addView(view);
										view.render();
									}

									@Override
									public void destroy() {
										view.destroy();
									}
								};
								ads.add(nativeExpressAd);
							}
							listener.onAdLoad(ads);
						}

						@Override
						public void onADLeftApplication(NativeExpressADView view) {
						}

						@Override
						public void onNoAD(AdError error) {
							listener.onError(null, error.getErrorCode(), error.getErrorMsg());
						}
					});
		VideoOption option = new VideoOption.Builder()
				.setAutoPlayPolicy(0)
				.setAutoPlayMuted(true).build();
		adView.setVideoOption(option);
		// count is the number of ads requested in this one load.
		adView.loadAD(count);
	}

	@Override
	public void loadInterstitialAd(final Activity activity, AdRequest config, 
			float imgWidth, final AdListener listener) {
		final UnifiedInterstitialAD[] ads = {null};
		ads[0] = new UnifiedInterstitialAD(activity, config.getUnitId(), new UnifiedInterstitialADListener() {
			@Override
			public void onADReceive() {
				listener.onAdLoad();
			}

			@Override
			public void onVideoCached() {
			}

			@Override
			public void onNoAD(AdError adError) {
				listener.onError(adError.getErrorCode(), adError.getErrorMsg());
			}

			@Override
			public void onADOpened() {
			}

			@Override
			public void onADExposure() {
				listener.onAdShow();
			}

			@Override
			public void onADClicked() {
				listener.onAdClick();
			}

			@Override
			public void onADLeftApplication() {
			}

			@Override
			public void onADClosed() {
				ads[0].destroy();
				listener.onAdClose();
			}

			// The ad shows as soon as rendering succeeds, without waiting for the caller. If the
			// activity is no longer valid, the ad is destroyed instead and no show or close
			// follows the earlier onAdLoad.
			@Override
			public void onRenderSuccess() {
				if (ActivityUtils.isActivityValid(activity)) {
					ads[0].show();
				} else {
					ads[0].destroy();
				}
			}

			@Override
			public void onRenderFail() {
				listener.onError(-20001, StringDecoder.decode(""));
			}
		});
		VideoOption adOption = new VideoOption.Builder()
				.setAutoPlayPolicy(0)
				.setAutoPlayMuted(true)
				.build();
		ads[0].setVideoOption(adOption);
		ads[0].loadAD();
	}
	
	@Override
	public void loadSplashAd3(Activity activity,
			AdRequest config, final AdListener listener) {
		final UnifiedInterstitialAD[] ads = {null};
		// Same callbacks as loadInterstitialAd, but the ad renders full screen and shows with no
		// activity check.
		ads[0] = new UnifiedInterstitialAD(activity, config.getUnitId(), new UnifiedInterstitialADListener() {
			@Override
			public void onADReceive() {
				listener.onAdLoad();
			}

			@Override
			public void onVideoCached() {
			}

			@Override
			public void onNoAD(AdError adError) {
				listener.onError(adError.getErrorCode(), adError.getErrorMsg());
			}

			@Override
			public void onADOpened() {
			}

			@Override
			public void onADExposure() {
				listener.onAdShow();
			}

			@Override
			public void onADClicked() {
				listener.onAdClick();
			}

			@Override
			public void onADLeftApplication() {
			}

			@Override
			public void onADClosed() {
				ads[0].destroy();
				listener.onAdClose();
			}

			@Override
			public void onRenderSuccess() {
				ads[0].showFullScreenAD(activity);
			}

			@Override
			public void onRenderFail() {
				listener.onError(-20001, StringDecoder.decode(""));
			}
		});
		// Only video errors are forwarded, to the same onError as load failures, so onError can
		// arrive after onAdLoad.
		ads[0].setMediaListener(new UnifiedInterstitialMediaListener() {
			@Override
			public void onVideoLoading() {
			}

			@Override
			public void onVideoReady(long l) {
			}

			@Override
			public void onVideoStart() {
			}

			@Override
			public void onVideoPause() {
			}

			@Override
			public void onVideoComplete() {
			}

			@Override
			public void onVideoError(AdError adError) {
				listener.onError(adError.getErrorCode(), adError.getErrorMsg());
			}

			@Override
			public void onVideoPageOpen() {
			}

			@Override
			public void onVideoPageClose() {
			}

			@Override
			public void onVideoInit() {
			}
		});
		VideoOption adOption = new VideoOption.Builder()
				.setAutoPlayPolicy(0)
				.setAutoPlayMuted(true)
				.build();
		ads[0].setVideoOption(adOption);
		// Full-screen loading pairs with showFullScreenAD in onRenderSuccess.
		ads[0].loadFullScreenAD();
	}

	@Override
	public void loadDrawVideoAd(Activity activity, AdRequest config, int count, 
			DrawAdListener listener) {
		// The loader keeps this adapter, the caller's listener and the activity, which
		// NativeDrawVideoAd reads back through its loader field.
		NativeUnifiedAD ad = new NativeUnifiedAD(activity, config.getUnitId(), 
				new NativeAdLoadListener(this, listener, activity));
		ad.loadData(count);
	}

	@Override
	public void loadDrawEntry(Activity activity, AdRequest config, final DrawEntryListener listener) {
		// Always fails with -20000. The error is posted on handler, so it arrives after this
		// method returns.
		handler.post(new Runnable() {
			@Override
			public void run() {
				listener.onError(-20000, StringDecoder.decode(""));
			}
		});
	}

	/**
	 * The view must contain every id looked up below; otherwise findViewById returns null and the
	 * later calls throw.
	 */
	public final void bindNativeAdView(Context context, View view, NativeUnifiedADData data) {
		MediaView mediaView = view.findViewById(R.id.media_view);
		ViewGroup adIcon = view.findViewById(R.id.ai_container);
		FrameLayout adLogo = view.findViewById(R.id.img_logo_container);

		// The logo view is created and added on each call, so binding the same view twice adds a
		// second logo.
		RoundImageView imgLogo = new RoundImageView(context);
		imgLogo.setBorderThickness(DensityUtils.dpToPx(context, 1.0F));
		imgLogo.setBorderOutsideColor(0xFFFFFFFE);
		imgLogo.setLayoutParams(new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
		adLogo.addView(imgLogo);

		ImageView adPic = view.findViewById(R.id.img_poster);
		TextView adTitle = view.findViewById(R.id.text_title);
		TextView adContent = view.findViewById(R.id.text_desc);
		Button adBtn = view.findViewById(R.id.btn_download);
		NativeAdContainer nativeAdContainer = view.findViewById(R.id.na_container);

		String imgUrl = data.getIconUrl();
		// Falls back to the main image URL when the ad has no icon URL.
		if (TextUtils.isEmpty(imgUrl)) {
			imgUrl = data.getImgUrl();
		}
		ImageLoader.getInstance().load(imgUrl, imgLogo);
		ImageLoader.getInstance().load(data.getImgUrl(), adPic);

		adTitle.setText(data.getTitle());
		adContent.setText(data.getDesc());

		// pattern type 2: video ad
		if (2 == data.getAdPatternType()) {
			// Both branches show the poster and a transparent icon container. They differ only in
			// the MediaView: VISIBLE for video, otherwise INVISIBLE, which keeps its layout space.
			adPic.setVisibility(View.VISIBLE);
			mediaView.setVisibility(View.VISIBLE);
			adIcon.setBackgroundColor(Color.TRANSPARENT);
			adIcon.setVisibility(View.VISIBLE);
		} else {
			adPic.setVisibility(View.VISIBLE);
			mediaView.setVisibility(View.INVISIBLE);
			adIcon.setBackgroundColor(Color.TRANSPARENT);
			adIcon.setVisibility(View.VISIBLE);
		}
		
		// Only these four views register as clickable; the poster and the media view do not.
		List<View> clickableViews = new ArrayList<>();	
		clickableViews.add(imgLogo);
		clickableViews.add(adTitle);
		clickableViews.add(adContent);
		clickableViews.add(adBtn);
		
		data.bindAdToView(context, nativeAdContainer, null, clickableViews);
		// Sets the initial label; NativeAdEventListener refreshes it when the app status changes.
		updateDownloadButton(adBtn, data);
	}

	/**
	 * Non-app ads get a single label. App ads pick a label by the SDK app status code: status 4
	 * formats the download progress into its text, and any unlisted code uses the default label.
	 */
	public final void updateDownloadButton(Button button, NativeUnifiedADData data) {
		if (!data.isAppAd()) {
			button.setText(StringDecoder.decode(""));
		} else {
			switch (data.getAppStatus()) {
				case 0:
					button.setText(StringDecoder.decode(""));
					break;
				case 1:
					button.setText(StringDecoder.decode(""));
					break;
				case 2:
					button.setText(StringDecoder.decode(""));
					break;
				case 4:
					button.setText(String.format(Locale.getDefault(), "",
							data.getProgress()));
					break;
				case 8:
					button.setText(StringDecoder.decode(""));
					break;
				case 16:
					button.setText(StringDecoder.decode(""));
					break;
				default:
					button.setText(StringDecoder.decode(""));
					break;
			}
		}
	}

	@Override
	public Fragment createDrawFragment(Activity activity, AdRequest config,
			ContentPageListener listener) {
		return null;
	}

	@Override
	public Fragment createFeedFragment(AdRequest config, FragmentFeedCallback listener) {
		return null;
	}

	@Override
	public Fragment createContentFragment(AdRequest config,
			FragmentLoadCallback listener) {
		return null;
	}

	@Override
	public boolean isInitialized() {
		return false;
	}

	@Override
	public boolean isSupported() {
		return false;
	}

}
