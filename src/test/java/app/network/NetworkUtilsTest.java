/*
 * Checks NetworkUtils against Robolectric's shadow system services. The network type comes from
 * the active NetworkInfo's type and subtype, and the operator code comes from the SIM operator.
 * The last test checks that NetworkReceiver turns connectivity broadcasts into listener callbacks.
 * setNetwork replaces the active NetworkInfo before each check, and a disconnected state is
 * modelled as no active network at all.
 */
package app.network;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class NetworkUtilsTest {

    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * When connected is false, the active info is null, which the tests expect to read as
     * NETWORK_NO.
     */
    private void setNetwork(int type, int subtype, boolean connected) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = connected
                ? ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, type, subtype, true, NetworkInfo.State.CONNECTED)
                : null;
        shadowOf(cm).setActiveNetworkInfo(info);
    }

    @Test
    public void networkTypeByConnection() {
        setNetwork(ConnectivityManager.TYPE_WIFI, 0, true);
        assertEquals(NetworkType.NETWORK_WIFI, NetworkUtils.getNetworkType(context));
        setNetwork(ConnectivityManager.TYPE_MOBILE, TelephonyManager.NETWORK_TYPE_EDGE, true);
        assertEquals(NetworkType.NETWORK_2G, NetworkUtils.getNetworkType(context));
        setNetwork(ConnectivityManager.TYPE_MOBILE, TelephonyManager.NETWORK_TYPE_HSPA, true);
        assertEquals(NetworkType.NETWORK_3G, NetworkUtils.getNetworkType(context));
        setNetwork(ConnectivityManager.TYPE_MOBILE, TelephonyManager.NETWORK_TYPE_LTE, true);
        assertEquals(NetworkType.NETWORK_4G, NetworkUtils.getNetworkType(context));
        setNetwork(ConnectivityManager.TYPE_MOBILE, TelephonyManager.NETWORK_TYPE_NR, true);
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Sets NetworkInfo's private subtype-name field directly. With subtype NR and the name
        // "NR", the expected type is NETWORK_UNKNOWN, not 4G.
        ReflectionHelpers.setField(cm.getActiveNetworkInfo(), "mSubtypeName", "NR");
        assertEquals(NetworkType.NETWORK_UNKNOWN, NetworkUtils.getNetworkType(context));
        setNetwork(0, 0, false);
        assertEquals(NetworkType.NETWORK_NO, NetworkUtils.getNetworkType(context));
    }

    @Test
    public void operatorCodeFromSim() {
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        // "31026" comes back unchanged, while "46000" is expected to give an empty string.
        shadowOf(tm).setSimOperator("31026");
        assertEquals("31026", NetworkUtils.getOperatorCode(context));
        shadowOf(tm).setSimOperator("46000");
        assertEquals("", NetworkUtils.getOperatorCode(context));
    }

    @Test
    public void receiverHandsEachChangeOnceToListeners() {
        final List<String> calls = new ArrayList<>();
        // The listener is added statically before the receiver is registered, so it hears the
        // first broadcast.
        NetworkReceiver.addListener(new NetworkListener() {
            @Override
            public void onNetworkChanged(Context context, NetworkType type) {
                calls.add(type.name());
            }

            @Override
            public void onNetworkLost(Context context) {
                calls.add("lost");
            }
        });
        NetworkReceiver.registerReceiver(context);
        setNetwork(ConnectivityManager.TYPE_WIFI, 0, true);
        context.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        // The same Wi-Fi broadcast is sent twice, but only one NETWORK_WIFI entry is expected, so
        // a repeated state is not passed on again.
        context.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        // Broadcasts are delivered on the main looper, so it must be idled before the state
        // changes again.
        org.robolectric.shadows.ShadowLooper.idleMainLooper();
        setNetwork(0, 0, false);
        context.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        org.robolectric.shadows.ShadowLooper.idleMainLooper();
        // The expected order is one Wi-Fi change, then one loss when the active network becomes
        // null.
        assertEquals("[NETWORK_WIFI, lost]", calls.toString());
    }
}
