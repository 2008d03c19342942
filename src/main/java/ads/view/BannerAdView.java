/*
 * Custom banner built from one AdEntity. loadAd adds a full-size image and asks ImageLoader to
 * fill it. Once the image arrives, it adds the logo and close button, reports the show to the
 * listener and reports the view's size to AdTracker. Touches are recorded from press to release
 * and passed to AdTracker and AdJumpHandler, while the regular click listener reports the click.
 * setAdEntity and setBannerAdListener must be called before loadAd, since it uses both without
 * null checks.
 */
package ads.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.mob.adsdk.R;

import ads.adapter.AdHandler.BannerAdListener2;
import app.ads.util.ClickUtils;
import app.ads.util.DensityUtils;
import app.model.AdEntity;
import d2.action.AdJumpHandler;
import d2.assist.FailReason;
import d2.imageloader.ImageLoader;
import d2.listener.ImageLoadListener;
import d2.track.AdTracker;
import d2.track.TouchRecord;

/**
 * 横幅广告视图: 图片, 广告标识, 关闭按钮
 */
public class BannerAdView extends FrameLayout {
    public AdEntity adEntity;
    public BannerAdListener2 bannerListener;
    public float width;
    public float height;

    public BannerAdView(Context context) {
        super(context);
    }

    public void setAdEntity(AdEntity adEntity) {
        this.adEntity = adEntity;
    }

    public void setBannerAdListener(BannerAdListener2 listener) {
        this.bannerListener = listener;
    }

    public void setSize(float width, float height) {
        this.width = width;
        this.height = height;
    }

    public void loadAd() {
        // An empty or null image URL stops here with error -80002, and no views are added.
        if (TextUtils.isEmpty(adEntity.getImageUrl())) {
            bannerListener.onError(-80002, "素材缺失");
            return;
        }
        ImageView imageView = new ImageView(getContext());
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // The image fills the frame; CENTER_CROP scales it to cover the frame and crops the
        // overflow.
        addView(imageView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        ImageLoader.getInstance().loadImage(adEntity.getImageUrl(), imageView, new ImageLoadListener() {
            @Override
            public void onLoadingStarted(String imageUri, View view) {
            }

            @Override
            public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                // Uses the same -80002 code as a missing URL, with a different message; no logo or
                // close button is added after a failure.
                bannerListener.onError(-80002, "素材加载错误");
            }

            @Override
            public void onLoadingCancelled(String imageUri, View view) {
            }

            @Override
            public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                // Logo and close are added only after a successful load and after the image, so
                // they draw on top of it.
                addLogoAndClose();
                bannerListener.onAdShow();
                // Posting defers the size report to a later turn of the UI thread, once layout has
                // had a chance to run, so getWidth and getHeight return laid-out values rather
                // than 0.
                post(new Runnable() {
                    @Override
                    public void run() {
                        AdTracker.getInstance().reportSize(adEntity, 11, getWidth(), getHeight());
                    }
                });
            }
        });
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                bannerListener.onAdClick();
            }
        });
        setOnTouchListener(new View.OnTouchListener() {
            // Press coordinates kept from ACTION_DOWN until ACTION_UP, both view-relative and
            // screen-absolute.
            private float x;
            private float y;
            private float rawX;
            private float rawY;

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    x = event.getX();
                    rawX = event.getRawX();
                    y = event.getY();
                    rawY = event.getRawY();
                } else if (event.getAction() == MotionEvent.ACTION_UP && !ClickUtils.isFastClick()) {
                    // The record pairs the press and release positions with the view's size.
                    TouchRecord touch = new TouchRecord(x, rawX, y, rawY, event.getX(), event.getRawX(), event.getY(), event.getRawY(), v.getWidth(), v.getHeight());
                    AdTracker.getInstance().reportTouch(adEntity, 12, touch);
                    AdJumpHandler.getInstance().handleClick(getContext(), adEntity, touch);
                }
                // Returning false leaves the event unconsumed, so the OnClickListener still runs
                // and onAdClick fires as well.
                return false;
            }
        });
    }

    public final void addLogoAndClose() {
        // One margin from DensityUtils.dpToPx(4) is shared by both icons.
        int margin = DensityUtils.dpToPx(getContext(), 4);
        ImageView logoView = new ImageView(getContext());
        logoView.setImageResource(R.mipmap.d2_ic_logo);
        // The logo sits in the bottom-start corner and the close button in the top-end corner;
        // START and END follow the layout direction.
        LayoutParams logoParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.START | Gravity.BOTTOM);
        logoParams.leftMargin = margin;
        logoParams.bottomMargin = margin;
        addView(logoView, logoParams);

        ImageView closeView = new ImageView(getContext());
        // The close view gets R.id.d2_close, so it can be looked up by that id.
        closeView.setId(R.id.d2_close);
        closeView.setImageResource(R.mipmap.d2_ic_native_close);
        LayoutParams closeParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.END | Gravity.TOP);
        closeParams.rightMargin = margin;
        closeParams.topMargin = margin;
        addView(closeView, closeParams);
        closeView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The banner removes itself from its parent before notifying, so onAdClose runs
                // with the view already detached; a parent that is not a ViewGroup is left alone.
                ViewParent parent = getParent();
                if (parent instanceof ViewGroup) {
                    ((ViewGroup) parent).removeView(BannerAdView.this);
                }
                bannerListener.onAdClose();
            }
        });
    }
}
