// Stand-in for the Oneway ad SDK (not served by any registry): the plain view of an ad; a click on it is reported.
package mobi.oneway.export.Ad;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

class PlaceholderView extends TextView {
    /** Length of a video and of a splash countdown. */
    static final long PLAY_MILLIS = 5000;

    PlaceholderView(Context context, final Runnable onClick) {
        super(context);
        setText("广告");
        setGravity(Gravity.CENTER);
        setTextColor(Color.WHITE);
        setBackgroundColor(0xFF3FA060);
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                onClick.run();
            }
        });
    }

    void remove() {
        if (getParent() != null) {
            ((ViewGroup) getParent()).removeView(this);
        }
    }
}
