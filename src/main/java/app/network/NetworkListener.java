package app.network;

import android.content.Context;

public interface NetworkListener {

    /**
     * 网络状态改变
     *
     * @param context
     */
    void onNetworkChanged(Context context, NetworkType type);

    /**
     * 网络无连接
     *
     * @param context
     */
    void onNetworkLost(Context context);

}
