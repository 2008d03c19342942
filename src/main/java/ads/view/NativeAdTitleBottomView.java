/*
 * Builds a white, padded vertical ad card: a one-line title with a close icon above an image that
 * carries a logo in its bottom end corner. The caller fills the entity, listener, unit id, image
 * ratio and width through the setters, then calls render. render rebuilds the children, wires
 * click and touch handling, reports the show to the listener and posts a size report. On release
 * the touch listener reports the touch and hands it to the jump handler, while leaving the click
 * path open so onAdClick also fires.
 */
package ads.view;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mob.adsdk.R;

import d2.action.AdJumpHandler;
import ads.adapter.AdHandler.NativeExpressAdListener;
import app.model.AdEntity;
import d2.imageloader.ImageLoader;
import d2.track.AdTracker;
import d2.track.TouchRecord;
import app.ads.util.ClickUtils;
import app.ads.util.DensityUtils;

public class NativeAdTitleBottomView extends LinearLayout implements NativeAdView {
    public AdEntity adEntity;
    /**
     * Width-to-height ratio; addImage divides the content width by it.
     */
    public double imageRatio;
    public NativeExpressAdListener nativeListener;
    public String unitId;
    /**
     * Card width in dp, converted to pixels in addImage.
     */
    public float width;

    public NativeAdTitleBottomView(Context context) {
        super(context);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER_VERTICAL);
        int padding = DensityUtils.dpToPx(getContext(), 17);
        setPadding(padding, padding, padding, padding);
        setBackgroundColor(Color.WHITE);
    }

    @Override
    public void destroy() {
        // With no ViewGroup parent this does nothing.
        ViewParent parent = getParent();
        if (parent instanceof ViewGroup) {
            ((ViewGroup) parent).removeView(this);
        }
    }

    @Override
    public void render() {
        // Clearing first lets render run again without stacking a second copy of the content.
        removeAllViews();
        addTitleRow();
        addImage();
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                nativeListener.onAdClick(unitId);
            }
        });
        // Fields keep the down position, in view and screen coordinates, so the up can report the
        // whole touch.
        setOnTouchListener(new View.OnTouchListener() {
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
                        // Taps that isFastClick rejects are neither reported nor forwarded.
                        if (!ClickUtils.isFastClick()) {
                            TouchRecord touch = new TouchRecord(x, rawX, y, rawY, event.getX(), event.getRawX(), event.getY(), event.getRawY(), v.getWidth(), v.getHeight());
                            AdTracker.getInstance().reportTouch(adEntity, 12, touch);
                            AdJumpHandler.getInstance().handleClick(getContext(), adEntity, touch);
                        }
                        break;
                    default:
                        break;
                }
                // Not consuming the event lets the view's own click handling run, so onAdClick
                // fires as well.
                return false;
            }
        });
        // Show is reported during render, before any layout has happened.
        nativeListener.onAdShow(unitId);
        // Posted so the size is read on a later main-thread pass, after layout has given the view
        // non-zero width and height.
        post(new Runnable() {
            @Override
            public void run() {
                AdTracker.getInstance().reportSize(adEntity, 11, getWidth(), getHeight());
            }
        });
    }

    public void setAdEntity(AdEntity adEntity) {
        this.adEntity = adEntity;
    }

    public void setImageRatio(double imageRatio) {
        this.imageRatio = imageRatio;
    }

    public void setNativeExpressAdListener(NativeExpressAdListener listener) {
        this.nativeListener = listener;
    }

    public void setUnitId(String unitId) {
        this.unitId = unitId;
    }

    public void setWidth(float width) {
        this.width = width;
    }

    public final void addImage() {
        FrameLayout root = new FrameLayout(getContext());
        // E.g. width 360dp at density 2 is 720px; minus 34px of padding on each side leaves 652px,
        // and ratio 2 yields a 326px tall image.
        int imgHeight = (int) ((DensityUtils.dpToPx(getContext(), this.width) - getPaddingLeft() - getPaddingRight()) / imageRatio);
        LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, imgHeight);
        layoutParams.topMargin = DensityUtils.dpToPx(getContext(), 11);
        layoutParams.bottomMargin = DensityUtils.dpToPx(getContext(), 11);
        addView(root, layoutParams);
        ImageView img = new ImageView(getContext());
        // FIT_XY stretches the picture to this box, so its shape follows imageRatio, not the
        // bitmap.
        img.setScaleType(ImageView.ScaleType.FIT_XY);
        root.addView(img, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        ImageLoader.getInstance().load(adEntity.getImageUrl(), img);
        ImageView logoView = new ImageView(getContext());
        logoView.setImageResource(R.mipmap.d2_ic_logo);
        FrameLayout.LayoutParams logoParams = new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        logoParams.rightMargin = DensityUtils.dpToPx(getContext(), 4);
        logoParams.bottomMargin = DensityUtils.dpToPx(getContext(), 4);
        // The logo is added after the image, so it draws on top of it, 4dp in from the bottom end
        // corner.
        logoParams.gravity = Gravity.END | Gravity.BOTTOM;
        root.addView(logoView, logoParams);
    }

    /**
     * The title gets zero width and weight 1, so it takes all the room the close icon leaves, and
     * it is cut with an ellipsis after one line.
     */
    public final void addTitleRow() {
        LinearLayout titleLayout = new LinearLayout(getContext());
        titleLayout.setGravity(Gravity.CENTER_VERTICAL);
        titleLayout.setOrientation(HORIZONTAL);

        TextView titleView = new TextView(getContext());
        titleView.setText(adEntity.getTitle());
        titleView.setTextColor(0xFF333333);
        titleView.setEllipsize(TextUtils.TruncateAt.END);
        titleView.setMaxLines(1);
        titleView.setTextSize(15);
        titleView.setLineSpacing(DensityUtils.dpToPx(getContext(), 3), 1);
        LayoutParams layoutParams = new LayoutParams(0, LayoutParams.WRAP_CONTENT);
        layoutParams.weight = 1;
        layoutParams.rightMargin = DensityUtils.dpToPx(getContext(), 15);
        titleLayout.addView(titleView, layoutParams);
        ImageView closeView = new ImageView(getContext());
        closeView.setImageResource(R.mipmap.d2_ic_native_close);
        closeView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The card leaves its parent before onAdClose runs.
                destroy();
                nativeListener.onAdClose(unitId);
            }
        });
        titleLayout.addView(closeView);

        // Default params in a vertical LinearLayout are full width and wrap height; render adds
        // this row before the image, so it sits on top.
        addView(titleLayout);
    }
}
