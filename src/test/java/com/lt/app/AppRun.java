/*
 * Feeds the steps of a JSON script into the running app one at a time. play() routes each step to
 * a plugin call, a bridge call, a touch or back; settle() then lets the main looper and background
 * threads run, and report() prints and empties what the step produced. The activity stack is kept
 * by hand: report() builds each activity the app started with an explicit component and pops
 * finished ones, so the next step acts on the new top. The page list, toast count, track index and
 * last dialog carry over between reports, so each report prints only what is new.
 */
package com.lt.app;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Bundle;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.ValueCallback;
import android.webkit.WebView;
import android.widget.TextView;

import com.mob.adsdk.widget.dsbridge.DWebView;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * The start command: Robolectric as the app's host. Starts the manifest's application (TestApp stores -Dsettings first)
 * and its launcher activity, then plays the steps of the calls file (-Dcalls, a JSON list) as the page and the user would:
 * {"plugin","method","params"} through the page's plugin bridge, {"bridge","args"} through the BWebView of the top activity,
 * {"tap": text} or {"tapId": id name or number} (a touch at the view's centre), {"back": true}, {"wait": ms}. After each
 * step it prints what reached a page, toasts, dialogs, the ad-server stand-in's reports and started activities, and saves a
 * PNG of the top window to -Dout (default target/run).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = AppRun.PageShadow.class)
public class AppRun {
    /**
     * Static because Robolectric creates the PageShadow instances and they cannot reach the test
     * object; report() prints and clears it, and run() compares its size before and after each
     * step.
     */
    static final List<String> page = new ArrayList<>();

    /** Records every script sent to a page. */
    @Implements(WebView.class)
    public static class PageShadow extends ShadowWebView {
        @Implementation
        @Override
        protected void evaluateJavascript(String script, ValueCallback<String> callback) {
            // The script is recorded first and then handed on to ShadowWebView, so the shadow's
            // own record of the last script is kept as usual.
            page.add(script);
            super.evaluateJavascript(script, callback);
        }
    }

    /**
     * Index 0 is the launcher activity and is never removed; the last entry is the top activity
     * that taps, bridge calls and back go to.
     */
    private final List<Activity> stack = new ArrayList<>();
    /**
     * Number of toasts already printed; when several were shown during one step, only the latest
     * one's text is printed.
     */
    private int toasts;
    /**
     * Index of the next entry of TestApp.adServer.tracks to print.
     */
    private int tracks;
    /**
     * The dialog that was showing at the last report, so a dialog's texts are printed only when it
     * first appears.
     */
    private Dialog lastDialog;

    @Test
    public void run() throws Exception {
        String calls = System.getProperty("calls", "examples/calls.json");
        File out = new File(System.getProperty("out", "target/run"));
        out.mkdirs();
        // The launcher activity is found through the package manager for the app's own package and
        // built with that same intent; setup() takes it to the resumed state.
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        stack.add(Robolectric.buildActivity(Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch)
                .setup().get());
        // The start report is number 0, so the report and screenshot of step i are numbered i + 1.
        report("start", out, 0);
        JSONArray steps = new JSONArray(new String(Files.readAllBytes(new File(calls).toPath()), StandardCharsets.UTF_8));
        for (int i = 0; i < steps.length(); i++) {
            JSONObject step = steps.getJSONObject(i);
            int before = page.size();
            play(step);
            // A plugin step must make at least one script reach a page during the step and its
            // settle time, or the run stops with that step in the message.
            assertTrue("no answer to " + step, !step.has("plugin") || page.size() > before);
            report(step.toString(), out, i + 1);
        }
    }

    private void play(JSONObject step) throws Exception {
        Activity top = stack.get(stack.size() - 1);
        if (step.has("plugin")) {
            Object bridge = null;
            // Searches from the top activity down, so a plugin call still reaches a page when a
            // later activity without a WebView is on top; the first visible WebView with an
            // LTNative interface wins.
            for (int i = stack.size() - 1; bridge == null && i >= 0; i--) {
                WebView view = find(stack.get(i).getWindow().getDecorView(), WebView.class, null);
                bridge = view == null ? null : shadowOf(view).getJavascriptInterface("LTNative");
            }
            // Called by reflection with four strings: plugin, method, params JSON and a callback
            // id. A missing params object becomes the string "null" through String.valueOf, and
            // System.nanoTime gives each call its own id.
            Method call = bridge.getClass().getMethod("call", String.class, String.class, String.class, String.class);
            call.setAccessible(true);
            call.invoke(bridge, step.getString("plugin"), step.getString("method"),
                    String.valueOf(step.optJSONObject("params")), String.valueOf(System.nanoTime()));
        } else if (step.has("bridge")) {
            // Unlike a plugin step, a bridge step only looks in the top activity.
            DWebView view = find(top.getWindow().getDecorView(), DWebView.class, null);
            if (view == null) {
                System.out.println("  no page with the bridge");
            } else {
                Object bridge = shadowOf(view).getJavascriptInterface(DWebView.BRIDGE_NAME);
                Method call = bridge.getClass().getMethod("call", String.class, String.class);
                call.setAccessible(true);
                // The call argument has the shape {"data": args, "_dscbstub": "cb" + nanos}; the
                // return value is added to the page list, so it prints along with the page output.
                JSONObject arg = new JSONObject().put("data", step.opt("args")).put("_dscbstub", "cb" + System.nanoTime());
                page.add("answer " + call.invoke(bridge, step.getString("bridge"), arg.toString()));
            }
        } else if (step.has("tap") || step.has("tapId")) {
            Dialog dialog = ShadowDialog.getLatestDialog();
            // A showing dialog takes the tap, since it covers the activity; otherwise the top
            // activity's window is searched.
            boolean inDialog = dialog != null && dialog.isShowing();
            View root = inDialog ? dialog.getWindow().getDecorView() : top.getWindow().getDecorView();
            String name = step.optString("tapId");
            // A tapId made only of digits is used as the raw id; any other name is looked up as an
            // id resource in the top activity's package.
            int id = name.matches("\\d+") ? Integer.parseInt(name) : top.getResources().getIdentifier(name, "id", top.getPackageName());
            // A text tap matches the first visible TextView whose whole text equals the step's
            // text.
            View target = step.has("tapId") ? root.findViewById(id) : find(root, TextView.class, step.getString("tap"));
            if (target == null) {
                System.out.println("  no view " + step);
            } else {
                // a finger: down and up at the view's centre, through its window
                int[] at = new int[2];
                // Window coordinates plus half the view's size give its centre. Dispatching
                // through the activity or dialog lets the window route the touch to whatever view
                // is there, as a real finger would, instead of calling performClick.
                target.getLocationInWindow(at);
                long now = SystemClock.uptimeMillis();
                for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
                    MotionEvent event = MotionEvent.obtain(now, now, action,
                            at[0] + target.getWidth() / 2f, at[1] + target.getHeight() / 2f, 0);
                    if (inDialog) {
                        dialog.dispatchTouchEvent(event);
                    } else {
                        top.dispatchTouchEvent(event);
                    }
                    // Each obtained event is recycled after it is dispatched.
                    event.recycle();
                }
            }
        } else if (step.has("back")) {
            top.onBackPressed();
        }
        // Every step settles, for 300 ms unless the step gives "wait".
        settle(step.optInt("wait", 300));
    }

    /** Advances the main looper while letting background work (HTTP, timers) run. */
    private void settle(int ms) throws InterruptedException {
        // Each 50 ms slice sleeps 10 ms of real time so background threads can post results, then
        // moves the looper 50 ms. A wait of 300 gives 6 slices, that is 60 ms real and 300 ms
        // looper time; a wait of 0 or less runs none.
        for (int t = 0; t < ms; t += 50) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
    }

    private void report(String what, File out, int n) throws Exception {
        System.out.println("== " + n + " " + what);
        for (String js : page) {
            System.out.println("  page <- " + js);
        }
        page.clear();
        // adServer is null when no settings named one; the loop prints each new track and moves
        // the index past it.
        while (TestApp.adServer != null && TestApp.adServer.tracks.size() > tracks) {
            System.out.println("  ad server <- track " + TestApp.adServer.tracks.get(tracks++));
        }
        if (ShadowToast.shownToastCount() > toasts) {
            toasts = ShadowToast.shownToastCount();
            System.out.println("  toast: " + ShadowToast.getTextOfLatestToast());
        }
        Intent started;
        // Drains every intent started through the application. Intents with a component are built,
        // pushed and settled for 300 ms, while implicit intents are only printed.
        while ((started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
            Bundle extras = started.getExtras();
            System.out.println("  activity: " + started.getComponent() + " " + started.getAction() + " " + started.getData()
                    + " " + (extras == null ? "" : extras.toString()));
            if (started.getComponent() != null) {
                Class<?> type = Class.forName(started.getComponent().getClassName());
                stack.add(Robolectric.buildActivity(type.asSubclass(Activity.class), started).setup().get());
                settle(300);
            }
        }
        // Pops finishing activities from the top but never the last one left, so the stack is
        // never empty.
        while (stack.size() > 1 && stack.get(stack.size() - 1).isFinishing()) {
            stack.remove(stack.size() - 1);
        }
        Dialog dialog = ShadowDialog.getLatestDialog();
        View window = stack.get(stack.size() - 1).getWindow().getDecorView();
        // While a dialog is showing, the screenshot is taken of the dialog's window instead of the
        // activity's.
        if (dialog != null && dialog.isShowing()) {
            if (dialog != lastDialog) {
                List<String> texts = new ArrayList<>();
                texts(dialog.getWindow().getDecorView(), texts);
                System.out.println("  dialog: " + texts);
            }
            window = dialog.getWindow().getDecorView();
        }
        lastDialog = dialog;
        // A window that is not yet laid out has zero size, and Bitmap.createBitmap would throw, so
        // no screenshot is taken then.
        if (window.getWidth() > 0 && window.getHeight() > 0) {
            Bitmap bitmap = Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888);
            window.draw(new Canvas(bitmap));
            // Files are named 00.png, 01.png and so on; two digits keep them sorted up to step 99.
            File png = new File(out, String.format("%02d.png", n));
            try (FileOutputStream stream = new FileOutputStream(png)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
            }
            System.out.println("  screenshot: " + png);
        }
    }

    private static void texts(View view, List<String> texts) {
        // Collects the texts of visible, non-empty TextViews, a parent before its children and
        // children in order.
        if (view instanceof TextView && view.isShown() && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }

    private static <T extends View> T find(View view, Class<T> type, String text) {
        // A view is checked itself before its children, and children are searched last to first,
        // so the view drawn latest wins. The TextView cast is reached only when a text is given,
        // and those callers pass TextView.class.
        if (type.isInstance(view) && view.isShown()
                && (text == null || text.contentEquals(((TextView) view).getText()))) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = ((ViewGroup) view).getChildCount() - 1; i >= 0; i--) {
                T found = find(((ViewGroup) view).getChildAt(i), type, text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
