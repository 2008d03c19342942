/*
 * Checks that OaidListener stores the supplier's id in the static OaidCache.oaid, or an empty
 * string when the id is unsupported or null, and passes the same value to its callback.
 */
package com.lt.plugins.comm_sdk.oaidsdk;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class OaidListenerTest {

    @Test
    public void cachesTheIdOrEmptyAndCallsBack() {
        List<Object> got = new ArrayList<>();
        OaidListener listener = new OaidListener(got::add);
        listener.OnSupport(true, () -> "oaid-1");
        assertEquals("oaid-1", OaidCache.oaid);
        listener.OnSupport(false, () -> "oaid-2");
        assertEquals("", OaidCache.oaid);
        listener.OnSupport(true, () -> null);
        assertEquals("", OaidCache.oaid);
        // With a null callback, nothing is added to got, which holds exactly one value per call on
        // the first listener.
        new OaidListener(null).OnSupport(true, null);
        assertEquals("", OaidCache.oaid);
        assertEquals(3, got.size());
        assertEquals("oaid-1", got.get(0));
        assertEquals("", got.get(1));
    }
}
