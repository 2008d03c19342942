/*
 * Shows a full-screen splash ad. loadImage adds a center-cropped image, and only when it has
 * loaded does it report the show, add the skip control, logo and bottom action bar, start a
 * five-second countdown and post a size report. The countdown runs on a main-looper handler,
 * updating the built-in skip label each second and calling onAdDismiss at zero; detaching clears
 * it. The skip control is either a caller view that only gets a dismiss listener, or a built-in
 * label with an invisible area beside it whose taps count as ad clicks. The setters must run
 * before loadImage, which reads the entity and listener.
 */
package ads.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Bitmap;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mob.adsdk.R;

import d2.action.AdClickHandler;
import d2.action.AdJumpHandler;
import ads.adapter.AdHandler.SplashAdListener2;
import d2.assist.FailReason;
import app.model.AdEntity;
import d2.imageloader.ImageLoader;
import d2.listener.ImageLoadListener;
import d2.track.AdTracker;
import d2.track.TouchRecord;
import app.ads.util.ClickUtils;

public class SplashAdView extends FrameLayout {
    /**
     * Seconds left, shown on the built-in label and decremented once per tick.
     */
    public int countdown = 5;
    /**
     * Handler owned by this view; only the countdown posts to it, and detaching clears it.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Starting at 5, the label reads 5 down to 1 one second apart; the tick after 1 finds zero and
     * calls onAdDismiss, about five seconds after startCountdown.
     */
    public final Runnable countdownRunnable = new Runnable() {
        @Override
        public void run() {
            if (countdown > 0) {
                String desc = "跳过  " + countdown;
                // no built-in skip text exists when a custom skip view was supplied
                if (skipTextView != null) {
                    skipTextView.setText(desc);
                }
                countdown--;
                // Re-posts itself, so the chain ends only on reaching zero or when the callbacks
                // are removed.
                handler.postDelayed(this, 1000L);
            } else {
                splashListener.onAdDismiss();
            }
        }
    };
    public AdEntity adEntity;
    public View skipView;
    public SplashAdListener2 splashListener;
    public TextView skipTextView;

    public SplashAdView(Context context) {
        super(context);
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // A null token removes every pending callback on this handler, ending the countdown so no
        // dismiss fires after the view leaves the window.
        handler.removeCallbacksAndMessages(null);
    }

    public void setAdEntity(AdEntity adEntity) {
        this.adEntity = adEntity;
    }

    /**
     * Optional caller view for skipping; when set, addSkipButton gives it a dismiss listener,
     * builds no label, and this class never adds it to its own layout.
     */
    public void setSkipView(View skipView) {
        this.skipView = skipView;
    }

    public void setSplashAdListener(SplashAdListener2 splashAdListener) {
        this.splashListener = splashAdListener;
    }

    public final void addLogo() {
        FrameLayout.LayoutParams logoParams = new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        ImageView logoView = new ImageView(getContext());
        logoView.setImageResource(R.mipmap.d2_ic_logo);
        logoParams.bottomMargin = ClickUtils.dpToPx(getContext(), 11);
        logoParams.rightMargin = ClickUtils.dpToPx(getContext(), 11);
        logoParams.gravity = Gravity.END | Gravity.BOTTOM;
        // Added after the image, so the logo draws over it, 11dp in from the bottom end corner.
        addView(logoView, logoParams);
    }

    /**
     * Builds a rounded, translucent bar 66dp tall, inset 51dp on each side and 96dp from the
     * bottom, holding a label and an arrow.
     */
    public final void addDownloadBar() {
        LinearLayout root = new LinearLayout(getContext());
        root.setOrientation(LinearLayout.HORIZONTAL);
        root.setGravity(Gravity.CENTER);
        int borderWidth = ClickUtils.dpToPx(getContext(), 1);
        int arrowPadding = ClickUtils.dpToPx(getContext(), 6);
        int radius = ClickUtils.dpToPx(getContext(), 40);
        int marginY = ClickUtils.dpToPx(getContext(), 96);
        int height = ClickUtils.dpToPx(getContext(), 66);
        int marginX = ClickUtils.dpToPx(getContext(), 51);
        float[] radii = new float[]{radius, radius, radius, radius, radius, radius, radius, radius};
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setCornerRadii(radii);
        gradientDrawable.setColor(0x8C161724);
        gradientDrawable.setStroke(borderWidth, 0xFFBFBFBF);
        root.setBackground(gradientDrawable);

        TextView textView = new TextView(getContext());
        // The label text depends on whether AdClickHandler treats the entity as a download ad.
        boolean downloadable = AdClickHandler.isDownloadAd(adEntity);
        textView.setText(downloadable ? "点击进行下载" : "跳转详情页或第三方应用");
        textView.setTextSize(15);
        textView.setTextColor(Color.WHITE);
        root.addView(textView);

        ImageView arrowView = new ImageView(getContext());
        arrowView.setImageResource(R.mipmap.d2_ic_arrow_white);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        params.leftMargin = arrowPadding;
        root.addView(arrowView, params);

        FrameLayout.LayoutParams flParams = new LayoutParams(LayoutParams.MATCH_PARENT, height);
        flParams.leftMargin = marginX;
        flParams.rightMargin = marginX;
        flParams.bottomMargin = marginY;
        flParams.gravity = Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM;

        addView(root, flParams);

        root.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                splashListener.onAdClick();
            }
        });
        // Same pattern as the native cards: the down is stored, the up is reported and forwarded
        // unless it is a fast click, and returning false lets the click listener call onAdClick.
        root.setOnTouchListener(new View.OnTouchListener() {
            private float y = 0;
            private float x = 0;
            private float rawX = 0;
            private float rawY = 0;

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        x = event.getX();
                        rawX = event.getRawX();
                        y = event.getY();
                        rawY = event.getRawY();
                        break;
                    case MotionEvent.ACTION_UP:
                        if (!ClickUtils.isFastClick()) {
                            TouchRecord touch = new TouchRecord(x, rawX, y, rawY, event.getX(), event.getRawX(), event.getY(), event.getRawY(), v.getWidth(), v.getHeight());
                            AdTracker.getInstance().reportTouch(adEntity, 12, touch);
                            AdJumpHandler.getInstance().handleClick(getContext(), adEntity, touch);
                        }
                        break;
                    default:
                        break;
                }
                return false;
            }
        });
    }

    /**
     * Posts the first tick immediately rather than a second later, so the label shows the full
     * count at once.
     */
    public final void startCountdown() {
        handler.post(countdownRunnable);
    }

    public final void addSkipButton() {
        // With a caller skip view, tapping it dismisses, and the countdown still dismisses at zero
        // even though no label text is updated.
        if (skipView != null) {
            skipView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    splashListener.onAdDismiss();
                }
            });
            return;
        }
        // Built-in label: 12sp white text on a translucent pill, padded 13dp by 11dp, placed 89dp
        // from the end and 51dp above the bottom.
        int py = ClickUtils.dpToPx(getContext(), 11);
        int px = ClickUtils.dpToPx(getContext(), 13);
        int radius = ClickUtils.dpToPx(getContext(), 22);
        int border = ClickUtils.dpToPx(getContext(), 1);
        skipTextView = new TextView(getContext());
        skipTextView.setTextColor(Color.WHITE);
        skipTextView.setTextSize(12);
        float[] radii = new float[]{radius, radius, radius, radius, radius, radius, radius, radius};
        skipTextView.setPadding(px, py, px, py);
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setCornerRadii(radii);
        gradientDrawable.setStroke(border, 0xFFBFBFBF);
        gradientDrawable.setColor(0x59161724);
        skipTextView.setBackground(gradientDrawable);

        FrameLayout.LayoutParams flParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        flParams.gravity = Gravity.END | Gravity.BOTTOM;
        flParams.rightMargin = ClickUtils.dpToPx(getContext(), 89);
        flParams.bottomMargin = ClickUtils.dpToPx(getContext(), 51);


        skipTextView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                splashListener.onAdDismiss();
            }
        });
        // The label is added before the hit area, which is then inserted at the label's index, so
        // the label draws above it and gets taps where the two overlap.
        addView(skipTextView, flParams);
        // Invisible 59x27dp area with the label's end margin and its bottom 69dp up, 18dp above
        // the label's bottom edge; taps on it are reported and handled as ad clicks, not as skips.
        View view = new View(getContext());
        FrameLayout.LayoutParams flParams2 = new LayoutParams(
                ClickUtils.dpToPx(getContext(), 59),
                ClickUtils.dpToPx(getContext(), 27));
        flParams2.rightMargin = ClickUtils.dpToPx(getContext(), 89);
        flParams2.bottomMargin = ClickUtils.dpToPx(getContext(), 69);
        flParams2.gravity = Gravity.RIGHT | Gravity.BOTTOM;
        // Inserting at the label's index pushes the label one slot later, placing this view
        // beneath it in drawing and touch order.
        addView(view, indexOfChild(skipTextView), flParams2);
        view.setOnTouchListener(new View.OnTouchListener() {
            private float y = 0;
            private float x = 0;
            private float rawX = 0;
            private float rawY = 0;

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        x = event.getX();
                        rawX = event.getRawX();
                        y = event.getY();
                        rawY = event.getRawY();
                        break;
                    case MotionEvent.ACTION_UP:
                        if (!ClickUtils.isFastClick()) {
                            TouchRecord touch = new TouchRecord(x, rawX, y, rawY, event.getX(), event.getRawX(), event.getY(), event.getRawY(), v.getWidth(), v.getHeight());
                            AdTracker.getInstance().reportTouch(adEntity, 12, touch);
                            AdJumpHandler.getInstance().handleClick(getContext(), adEntity, touch);
                        }
                        break;
                    default:
                        break;
                }
                return false;
            }
        });
        view.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                splashListener.onAdClick();
            }
        });
    }

    public void loadImage() {
        // An empty or null URL reports an error and adds nothing; a failed load uses the same code
        // with a different message.
        if (TextUtils.isEmpty(adEntity.getSplashImageUrl())) {
            splashListener.onError(-80002, "素材缺失");
            return;
        }
        ImageView imageView = new ImageView(getContext());
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // The image goes in first, so every control added after the load draws on top of it.
        addView(imageView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        ImageLoader.getInstance().loadImage(adEntity.getSplashImageUrl(), imageView, new ImageLoadListener() {
            @Override
            public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                splashListener.onError(-80002, "素材加载错误");
            }

            // A cancelled load calls no listener method, so the splash reports neither a show nor
            // an error.
            @Override
            public void onLoadingCancelled(String imageUri, View view) {

            }

            @Override
            public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                // The skip control, logo, bar and countdown all wait for a successful load, so a
                // failed load shows none of them.
                splashListener.onAdShow();
                addSkipButton();
                addLogo();
                addDownloadBar();
                startCountdown();
                // Posted so the size is read after layout has given the view its real dimensions.
                post(new Runnable() {
                    @Override
                    public void run() {
                        AdTracker.getInstance().reportSize(adEntity, 11, getWidth(), getHeight());
                    }
                });
            }

            @Override
            public void onLoadingStarted(String imageUri, View view) {
            }
        });
    }
}
