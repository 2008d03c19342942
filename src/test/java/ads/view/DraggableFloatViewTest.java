/*
 * Drags a 100x100 view inside a 1000x2000 parent with synthetic down, move and up events. It
 * checks that vertical translation follows the finger and stays put when the finger leaves the
 * parent. After release, the view animates horizontally to the nearer side edge.
 */
package ads.view;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class DraggableFloatViewTest {

    @Test
    public void dragsWithinParentAndAttachesToNearerEdge() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout parent = new FrameLayout(activity);
        DraggableFloatView view = new DraggableFloatView(activity);
        parent.addView(view, new FrameLayout.LayoutParams(100, 100));
        parent.layout(0, 0, 1000, 2000);
        view.layout(0, 0, 100, 100);

        drag(view, 50, 50, 700, 400);
        // The finger moved from y=50 to y=400, so translationY is 350.
        assertEquals(400 - 50, view.getTranslationY(), 0.1f);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        // x=700 is past half of 1000, so the view settles right: 1000 - 100 = 900.
        assertEquals(900, view.getTranslationX(), 0.1f);   // right half: parent width - right

        // y=2500 is past the parent's 2000px height, so translationY keeps its earlier 350.
        drag(view, 950, 400, 300, 2500);                    // below the parent: y stays
        assertEquals(350, view.getTranslationY(), 0.1f);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertEquals(0, view.getTranslationX(), 0.1f);     // left half: back to the left edge
    }

    private static void drag(DraggableFloatView view, float fromX, float fromY, float toX, float toY) {
        // All three events share one downTime t, and each event time is 10ms later than the one
        // before.
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, fromX, fromY, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, toX, toY, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, toX, toY, 0));
    }
}
