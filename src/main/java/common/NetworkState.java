package common;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import base.BaseApplication;

/**
 * Connectivity of the device, asked at each call (needs ACCESS_NETWORK_STATE).
 */
public final class NetworkState {
    public static final NetworkState instance = new NetworkState();

    private NetworkState() {
    }

    /** True when there is an active network that is connected. */
    public boolean isAvailable() {
        ConnectivityManager manager = (ConnectivityManager) BaseApplication.applicationContext
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }
}
