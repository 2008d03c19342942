// Stand-in for the content SDK's widgets (not served by any registry): the overlay over a blocked
// author's profile, with a button that lifts the block.
package com.kwad.components.ct.profile.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

public class KSProfileShieldingView extends LinearLayout {

    public interface ShieldReliefClickListener {
        void onShieldReliefClick();
    }

    public final TextView reliefButton;
    private ShieldReliefClickListener mListener;

    public KSProfileShieldingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        setBackgroundColor(Color.WHITE);
        TextView text = new TextView(context);
        text.setText("你已屏蔽该作者");
        text.setTextColor(Color.DKGRAY);
        addView(text, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        reliefButton = new TextView(context);
        reliefButton.setText("解除屏蔽");
        reliefButton.setTextColor(Color.WHITE);
        reliefButton.setBackgroundColor(0xFFFE3666);
        reliefButton.setPadding(32, 12, 32, 12);
        reliefButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    mListener.onShieldReliefClick();
                }
            }
        });
        addView(reliefButton, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    public void setShieldReliefClickListener(ShieldReliefClickListener listener) {
        mListener = listener;
    }
}
