/*
 * Tracks connectivity changes through one shared broadcast receiver and passes them on to
 * registered listeners. registerReceiver attaches the singleton to connectivity broadcasts. Each
 * broadcast recomputes the network type and dispatches only when the type differs from the last
 * one seen. A change to no network calls onNetworkLost, and any other change calls
 * onNetworkChanged with the new type.
 */
package app.network;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;

import java.util.ArrayList;
import java.util.List;

public class NetworkReceiver extends BroadcastReceiver {

    /**
     * The holder creates the instance when it is first used, and every static method here goes
     * through it.
     */
    public static class SingletonHolder {
        public static final NetworkReceiver instance = new NetworkReceiver();
        public static NetworkReceiver getInstance() {
            return SingletonHolder.instance;
        }
    }
    public NetworkType networkType;
    /**
     * Listeners are kept in the order they were added and are not removed here.
     */
    public List<NetworkListener> listeners;

    public NetworkReceiver() {
        this.networkType = NetworkType.NETWORK_UNKNOWN;
        this.listeners = new ArrayList<>();
    }

    public static void addListener(NetworkListener listener) {
        // Duplicates are detected with equals, so a listener added twice is notified once.
        if (!SingletonHolder.getInstance().listeners.contains(listener)) {
            SingletonHolder.getInstance().listeners.add(listener);
        }
    }

    public static void registerReceiver(Context context) {
        IntentFilter filter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
        context.registerReceiver(SingletonHolder.getInstance(), filter);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        if (ConnectivityManager.CONNECTIVITY_ACTION.equals(action)) {
            NetworkType networkType = NetworkUtils.getNetworkType(context);
            dispatchNetworkChange(context, networkType);
        }
    }

    /**
     * The stored type starts as unknown, so a first broadcast that also yields unknown dispatches
     * nothing.
     */
    public final void dispatchNetworkChange(Context context, NetworkType networkType) {
        // A repeated type is dropped; for example, wifi followed by wifi notifies only once.
        if (this.networkType == networkType) {
            return;
        }
        this.networkType = networkType;
        if (networkType == NetworkType.NETWORK_NO) {
            for (NetworkListener listener : listeners) {
                listener.onNetworkLost(context);
            }
        } else {
            for (NetworkListener listener : listeners) {
                listener.onNetworkChanged(context, networkType);
            }
        }
    }
}
