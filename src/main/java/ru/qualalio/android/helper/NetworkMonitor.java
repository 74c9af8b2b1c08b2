/*
 * Keeps a cached flag for whether the device has an active network that is connected or
 * connecting. The constructor takes an initial reading, and once register is called each
 * connectivity-change broadcast refreshes it. isNetworkAvailable only returns the cached flag, so
 * before registration it can be stale. register and unregister must be paired; getInstance returns
 * the instance held by the App object.
 */
package ru.qualalio.android.helper;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;

import ru.qualalio.android.App;

public class NetworkMonitor extends BroadcastReceiver {

    public static final String BROADCAST_ACTION = "android.net.conn.CONNECTIVITY_CHANGE";
    private boolean mNetworkAvailable;

    public NetworkMonitor(Context context) {
        mNetworkAvailable = checkNetworkAvailability(context);
        Log.d("NetworkMonitor", "[Constructor] Network available: " + mNetworkAvailable);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        mNetworkAvailable = checkNetworkAvailability(context);
        Log.d("NetworkMonitor", "[onReceive] Network available: " + mNetworkAvailable);
    }

    public void register(Context context) {
        context.registerReceiver(this, new IntentFilter(BROADCAST_ACTION));
    }

    public void unregister(Context context) {
        // Android throws IllegalArgumentException if this receiver was not registered first.
        context.unregisterReceiver(this);
    }

    public boolean isNetworkAvailable() {
        return mNetworkAvailable;
    }

    /**
     * Check if the device is connected to a network
     */
    private boolean checkNetworkAvailability(final Context context) {
        final ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        final NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        // With no active network the manager returns null, which counts as offline.
        return activeNetworkInfo != null && activeNetworkInfo.isConnectedOrConnecting();
    }

    public static NetworkMonitor getInstance(Context context) {
        // The application context must be the App class, otherwise this cast throws
        // ClassCastException.
        return ((App) context.getApplicationContext()).getNetworkMonitor();
    }
}
