/*
 * Translucent full-screen dialog that shows one AdEntity image at a fixed pixel size. Callers
 * chain the setters and then call show, which inflates the layout, sizes and loads the image,
 * wires click, touch and close handling, and finally displays the dialog. onAdShow and the size
 * report happen right after the dialog appears, without waiting for the image to load.
 */
package ads.view;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.mob.adsdk.R;

import ads.adapter.AdHandler.AdListener;
import app.ads.util.ClickUtils;
import app.model.AdEntity;
import d2.action.AdJumpHandler;
import d2.imageloader.ImageLoader;
import d2.track.AdTracker;
import d2.track.TouchRecord;

/**
 * 插页广告弹窗, 宽高为像素
 */
public class InterstitialAdView extends Dialog {
    public int width;
    public int height;
    public AdEntity adEntity;
    public AdListener adListener;

    public InterstitialAdView(Context context) {
        // The translucent no-title theme leaves the inflated layout in control of what appears
        // around the image.
        super(context, android.R.style.Theme_Translucent_NoTitleBar);
    }

    public InterstitialAdView setWidth(int width) {
        this.width = width;
        return this;
    }

    public InterstitialAdView setHeight(int height) {
        this.height = height;
        return this;
    }

    public InterstitialAdView setAdEntity(AdEntity adEntity) {
        this.adEntity = adEntity;
        return this;
    }

    public InterstitialAdView setAdListener(AdListener listener) {
        this.adListener = listener;
        return this;
    }

    @Override
    public void show() {
        setContentView(R.layout.d2_interstitial_ad);
        final ImageView imageView = findViewById(R.id.d2_image);
        // Width and height are in pixels and must be set before show; both default to 0, which
        // would size the image to nothing.
        imageView.setLayoutParams(new FrameLayout.LayoutParams(width, height));
        // Loaded without a listener, so show continues regardless of the load result.
        ImageLoader.getInstance().load(adEntity.getImageUrl(), imageView);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                adListener.onAdClick();
            }
        });
        imageView.setOnTouchListener(new View.OnTouchListener() {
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
                    TouchRecord touch = new TouchRecord(x, rawX, y, rawY, event.getX(), event.getRawX(), event.getY(), event.getRawY(), v.getWidth(), v.getHeight());
                    AdTracker.getInstance().reportTouch(adEntity, 12, touch);
                    AdJumpHandler.getInstance().handleClick(getContext(), adEntity, touch);
                }
                // Returning false lets the click listener run too, so onAdClick fires alongside
                // the tracked release.
                return false;
            }
        });
        findViewById(R.id.d2_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // cancel triggers the cancel listener below, so both the close button and the back
                // key reach onAdClose.
                cancel();
            }
        });
        // Registered before super.show, so any cancel after the dialog appears is reported.
        setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                adListener.onAdClose();
            }
        });
        super.show();
        adListener.onAdShow();
        // Reports the configured pixel size rather than the measured view size.
        AdTracker.getInstance().reportSize(adEntity, 11, width, height);
    }
}
