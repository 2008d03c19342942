// Part of the ad SDK stand-ins (com.qq.e, com.baidu, com.bytedance; none served by any registry): the plain placeholder view
// of their ads, in the colour of each SDK.
package stubads;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

/** A solid box of the asked size and colour: shown when attached, a tap is a click, its close word closes it. */
public class StubAdView extends FrameLayout {

    public interface Events {
        void shown(StubAdView view);

        void clicked(StubAdView view);

        void closed(StubAdView view);
    }

    public final int widthDp;
    public final int heightDp;
    public Events events;
    private boolean shown;

    public StubAdView(Context context, float widthDp, float heightDp, String label, int color) {
        super(context);
        this.widthDp = (int) widthDp;
        this.heightDp = (int) (heightDp > 0 ? heightDp : widthDp > 0 ? widthDp * 9 / 16 : 0);
        float density = context.getResources().getDisplayMetrics().density;
        setLayoutParams(new ViewGroup.LayoutParams(
                this.widthDp > 0 ? (int) (this.widthDp * density) : ViewGroup.LayoutParams.MATCH_PARENT,
                this.heightDp > 0 ? (int) (this.heightDp * density) : ViewGroup.LayoutParams.MATCH_PARENT));
        setBackgroundColor(color);
        TextView text = new TextView(context);
        text.setText(label);
        text.setTextColor(Color.BLACK);
        addView(text, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        TextView close = new TextView(context);
        close.setText("关闭");
        close.setTextColor(Color.WHITE);
        close.setBackgroundColor(0xFF333333);
        close.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (events != null) {
                    events.closed(StubAdView.this);
                }
            }
        });
        addView(close, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (events != null) {
                    events.clicked(StubAdView.this);
                }
            }
        });
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (!shown && events != null) {
            shown = true;
            events.shown(this);
        }
    }

    /** The main looper, on which the SDK answers. */
    public static final Handler MAIN = new Handler(Looper.getMainLooper());

    /** Length of the stand-in's videos and splash countdown, in milliseconds. */
    public static final long VIDEO_MS = 5000;

    public void removeFromParent() {
        if (getParent() != null) {
            ((ViewGroup) getParent()).removeView(this);
        }
    }

    /** Adds the view over the activity's content, centred. */
    public void showOver(Activity activity) {
        removeFromParent();
        ViewGroup content = activity.findViewById(android.R.id.content);
        content.addView(this, new FrameLayout.LayoutParams(getLayoutParams().width, getLayoutParams().height, Gravity.CENTER));
    }
}
