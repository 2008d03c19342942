/*
 * Draws LTTickdown into an 80x80 bitmap and checks two sample pixels. It then runs a 1500 ms
 * countdown against the real clock while idling the main looper, and checks that the finish
 * listener fires and the remaining time ends at 0.
 */
package com.lt.app.views;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LTTickdownTest {

    @Test
    public void drawsRingAndCountsDownToFinish() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        LTTickdown tickdown = new LTTickdown(activity);
        tickdown.setTime(1500);
        assertEquals(1500, tickdown.getTime());
        tickdown.setText("跳过");
        activity.setContentView(tickdown);

        // The specs ask for 80 wide and 60 high, yet the measured view must come out square.
        tickdown.measure(View.MeasureSpec.makeMeasureSpec(80, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(60, View.MeasureSpec.EXACTLY));
        assertEquals(tickdown.getMeasuredWidth(), tickdown.getMeasuredHeight());
        tickdown.layout(0, 0, 80, 80);
        Bitmap bitmap = Bitmap.createBitmap(80, 80, Bitmap.Config.ARGB_8888);
        tickdown.draw(new Canvas(bitmap));
        // A pixel near the top middle should be strongly red; one lower down should be partly
        // transparent with exactly the given alpha.
        int top = bitmap.getPixel(40, 2);
        assertTrue(Color.red(top) > 200 && Color.green(top) < 80);
        assertEquals(0x99, Color.alpha(bitmap.getPixel(40, 68)));

        // A one-element array, so the anonymous listener can set the flag.
        final boolean[] finished = {false};
        tickdown.setOnFinishAction(new LTTickdown.OnFinishListener() {
            @Override
            public void onFinish() {
                finished[0] = true;
            }
        });
        tickdown.startCountdown();
        // Polls up to 40 times at 100 ms each, about 4 s in total. During the first 8 passes,
        // about 800 ms, the 1500 ms count must not have finished yet.
        for (int i = 0; i < 40 && !finished[0]; i++) {
            Thread.sleep(100);
            ShadowLooper.idleMainLooper();
            if (i < 8) {
                assertFalse(finished[0]);
            }
        }
        assertTrue(finished[0]);
        assertEquals(0, tickdown.getTime());
    }
}
