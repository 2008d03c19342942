/*
 * Starts the real App under Robolectric and checks its startup and page bridge. A test plugin
 * records its lifecycle hooks into a shared list, then BaseActivity's WebView gets LTNative calls,
 * whose answers are read from the last evaluated script. The other tests check the refusal dialog
 * of the screenshot feature and the crash handler. The crash handler passes a null throwable on to
 * the handler it replaced and handles a real exception itself with a toast.
 */
package com.lt.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.os.Looper;
import android.widget.TextView;

import com.lt.app.files.CrashHandler;
import com.lt.app.files.ScreenshotShare;
import com.lt.plugin.ActivityBase;
import com.lt.plugin.Callback;
import com.lt.plugin.IPluginApplicationInit;
import com.lt.plugin.IUApp;
import com.lt.plugin.PluginEvents;
import com.lt.plugin.PluginResult;
import com.webview.WebViewEx;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AppTest {
    /**
     * Static so the Plugin instance that the app creates from the class name writes to the list
     * the test reads.
     */
    static final List<String> calls = new ArrayList<>();

    /**
     * Loaded by class name; the expected order of its hooks is preInit, init, init2.
     */
    public static class Plugin extends PluginEvents implements IUApp, IPluginApplicationInit {
        public void preInit(Application application) { calls.add("preInit"); }
        public void init(Context context) { calls.add("init"); }
        public void init2(Application application) { calls.add("init2"); }

        public void echo(JSONObject params, ActivityBase activity, Callback callback) {
            // Answers the call with its own params, then sends an Echo/onEcho event carrying param
            // "a".
            PluginResult.success(params, callback);
            sendEvent("Echo", "onEcho", params.optString("a"));
        }
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void startsToPageWithPluginsAndBridge() {
        App app = (App) RuntimeEnvironment.getApplication();
        assertTrue(Thread.getDefaultUncaughtExceptionHandler() instanceof CrashHandler);
        calls.clear();
        // A name with no class behind it is passed too; loading still runs all three hooks of the
        // real plugin.
        app.loadPlugins(new String[]{Plugin.class.getName(), "com.lt.plugin.Missing"});
        assertEquals("[preInit, init, init2]", calls.toString());
        // After loading, the test expects both PluginResult providers to be com.lt.plugin.bm.Bm.
        assertTrue(PluginResult.getPluginInit() instanceof com.lt.plugin.bm.Bm);
        assertTrue(PluginResult.getSplashProvider() instanceof com.lt.plugin.bm.Bm);

        BaseActivity activity = Robolectric.buildActivity(BaseActivity.class).setup().get();
        WebViewEx webView = activity.container.getWebView();
        assertEquals(app.getString(R.string.app_url), shadowOf(webView).getLastLoadedUrl());
        assertTrue(webView.getSettings().getJavaScriptEnabled());

        WebViewHelper bridge = (WebViewHelper) shadowOf(webView).getJavascriptInterface("LTNative");
        bridge.call("Plugin", "echo", "{\"a\":\"x\"}", "7");
        // Answers and events reach the page through posted evaluateJavascript calls, so the looper
        // is idled after each call.
        idle();
        // Only the last script is checked: the event sent after the success answer.
        assertEquals("window.LT&&LT.onEvent(\"Echo\",\"onEcho\",\"x\")", shadowOf(webView).getLastEvaluatedJavascript());
        bridge.call("Plugin", "none", "{}", "8");
        idle();
        // A method the plugin lacks answers through onResult with callback id "8" and code 1.
        assertTrue(shadowOf(webView).getLastEvaluatedJavascript().startsWith("window.LT&&LT.onResult(\"8\",{\"code\":1,"));
        bridge.call("Nope", "echo", "{}", "9");
        idle();
        // An unknown plugin answers with a message naming it.
        assertTrue(shadowOf(webView).getLastEvaluatedJavascript().contains("没有安装插件 Nope"));
    }

    @Test
    public void screenshotIsNotBought() {
        BaseActivity activity = Robolectric.buildActivity(BaseActivity.class).setup().get();
        // This path shows the m_n message dialog, and feature 54 reads as off even with true as
        // the second argument.
        ScreenshotShare.captureScreen(activity.container.getWebView(), false, true);
        TextView message = ShadowDialog.getLatestDialog().findViewById(android.R.id.message);
        assertEquals(activity.getString(R.string.m_n), message.getText().toString());
        assertFalse(App.isFeatureEnabled(54, true));
    }

    @Test
    public void crashIsReportedElseDefaultHandler() throws Exception {
        final List<Throwable> seen = new ArrayList<>();
        // The recorder is set before register() so that CrashHandler takes it as the handler to
        // pass on to; a null throwable goes straight to it.
        Thread.setDefaultUncaughtExceptionHandler((t, e) -> seen.add(e));
        CrashHandler.getInstance().register();
        CrashHandler.getInstance().uncaughtException(Thread.currentThread(), null);
        assertEquals(1, seen.size());

        // (the report file is not written under Robolectric: its Build class has an instance field)
        Method handle = CrashHandler.class.getDeclaredMethod("handleException", Throwable.class);
        handle.setAccessible(true);
        // handleException is private and is reached by reflection; it returns true for a real
        // exception.
        assertTrue((Boolean) handle.invoke(CrashHandler.getInstance(), new IllegalStateException("boom")));
        // The toast may arrive later, so the test polls up to 100 times, 20 ms apart.
        for (int i = 0; i < 100 && ShadowToast.getTextOfLatestToast() == null; i++) {
            Thread.sleep(20);
        }
        assertEquals("APP异常退出，请联系技术员！", ShadowToast.getTextOfLatestToast());
        // The recorder still holds only one throwable, so the handled exception did not reach it.
        assertEquals(1, seen.size());
    }
}
