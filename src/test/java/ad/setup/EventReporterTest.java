/*
 * Checks that SdkInfo.init puts the app id into the HTTP client's common parameters, and that
 * EventReporter's init and event reports are posted with the expected type, user, package and
 * event fields. The shared client in Singletons.instance is replaced by a subclass that records
 * each post instead of sending it.
 */
package ad.setup;

import android.app.Application;
import android.content.Context;

import com.mob.adsdk.AdConfig;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import ad.model.ApiRequest;
import ad.net.HttpClient;
import ad.net.ResponseCallback;
import ads.util.StringDecoder;
import app.ads.util.Singletons;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class EventReporterTest {

    @After
    public void tearDown() {
        // Clears the replaced client so later tests do not reuse it.
        Singletons.instance = null;
    }

    @Test
    public void initSetsCommonParamsAndEventsArePosted() {
        Context context = RuntimeEnvironment.getApplication();
        final List<String> urls = new ArrayList<>();
        final List<ApiRequest> requests = new ArrayList<>();
        Singletons.instance = new HttpClient() {
            @Override
            public <T> void post(String url, ApiRequest request, ResponseCallback<T> callback) {
                urls.add(url);
                requests.add(request);
            }
        };
        AdConfig config = new AdConfig();
        config.setAppId("app1");
        config.setUserId("user1");
        SdkInfo.getInstance().init(context, config);
        // Keys are looked up through StringDecoder.decode rather than written as literals.
        assertEquals("app1", Singletons.instance.commonParams.get(StringDecoder.decode("=..U:")));

        EventReporter reporter = new EventReporter();
        reporter.setAdConfig(config);
        reporter.sendInit(context);
        // Arguments are positional; the assertions show slot1 and 3 under decoded keys, and the
        // trailing "extra", 7 pair appearing as a plain data entry.
        reporter.sendEvent("id1", "2", "u1", "g", "slot1", 3, 0, null, "extra", 7);

        // Exactly two posts are recorded, in call order: the init report first, then the event.
        assertEquals(2, requests.size());
        assertEquals(EventReporter.initPath, requests.get(0).type);
        assertEquals("user1", requests.get(0).userId);
        assertEquals(context.getPackageName(), requests.get(0).data.get(StringDecoder.decode(".")));
        ApiRequest event = requests.get(1);
        assertEquals(EventReporter.eventPath, event.type);
        assertEquals("slot1", event.data.get(StringDecoder.decode("()")));
        assertEquals(3, event.data.get(StringDecoder.decode("9")));
        assertEquals(7, event.data.get("extra"));
        // The event's URL must begin with SdkInfo's config URL.
        assertTrue(urls.get(1).startsWith(SdkInfo.getInstance().getConfigUrl()));
    }
}
