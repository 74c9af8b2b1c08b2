/*
 * Watches network changes for the SDK service and passes them on to its tasks. run() obtains the
 * connectivity manager and registers a ConnectivityCallback, and stop() unregisters it. Both
 * onAvailable and onLost call onConnectivityChanged, which rechecks the active network rather than
 * trusting which callback fired. If connected, it sends event 4 to every task and messages the
 * service and log handlers. If disconnected, it sends event 8 to every task.
 */
package app.cells;

import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.net.NetworkRequest;
import android.os.Build;
import android.os.Handler;

import com.group_ib.sdk.MobileSdkService;

public final class ConnectivityMonitor implements Task{
    public MobileSdkService sdk;
    /**
     * Stays null until run(), so stop() before run() does nothing.
     */
    public ConnectivityManager connectivityManager = null;
    public ConnectivityCallback networkCallback = null;

    public static final class ConnectivityCallback extends ConnectivityManager.NetworkCallback {
        public ConnectivityMonitor monitor;

        public ConnectivityCallback(ConnectivityMonitor monitor) {
            this.monitor = monitor;
        }

        @Override
        public final void onAvailable(Network network) {
            onConnectivityChanged(monitor);
        }

        @Override
        public final void onLost(Network network) {
            onConnectivityChanged(this.monitor);
        }
    }

    // Notifies the SDK tasks when the active network connects or disconnects.
    public static void onConnectivityChanged(ConnectivityMonitor connectivityMonitor) {
        // A null active network sends nothing at all, so losing the last network with no
        // replacement produces no disconnect event.
        NetworkInfo activeNetworkInfo = connectivityMonitor.connectivityManager.getActiveNetworkInfo();
        if (activeNetworkInfo != null) {
            if (activeNetworkInfo.isConnected()) {
                MobileSdkService mobileSdkService = connectivityMonitor.sdk;
                Log2.log(3, 3, MobileSdkService.TAG, "Connection to Internet restored or changed");
                // Tasks are iterated while holding the lock on tasks; code that changes tasks must use the
                // same lock.
                synchronized (mobileSdkService.tasks) {
                    for (Task task : mobileSdkService.tasks.values()) {
                        task.onEvent(4);
                    }
                }
                // The service handler may not exist yet, so the message is only sent when it does.
                Handler handler = mobileSdkService.handler;
                if (handler != null) {
                    handler.sendEmptyMessage(1);
                }
                // The log handler is read and used under the Log2 class lock, so it cannot change
                // between the null check and the send.
                synchronized (Log2.class) {
                    Handler handler2 = Log2.handler;
                    if (handler2 != null) {
                        handler2.sendEmptyMessage(3);
                    }
                }
                // Returns so the disconnect branch below is skipped.
                return;
            }
            MobileSdkService mobileSdkService2 = connectivityMonitor.sdk;
            Log2.log(2, 2, MobileSdkService.TAG, "Connection to Internet disappeared");
            synchronized (mobileSdkService2.tasks) {
                for(Task task:mobileSdkService2.tasks.values()){
                    task.onEvent(8);
                }
            }
        }
    }

    /**
     * Ignores every event, because this monitor reacts only to network callbacks.
     */
    @Override
    public final void onEvent(int event) {
    }

    /**
     * Clears the callback after unregistering, so a second stop() does nothing. The manager
     * reference is kept.
     */
    @Override
    public final void stop() {
        ConnectivityManager connectivityManager = this.connectivityManager;
        if (connectivityManager != null) {
            ConnectivityCallback callback = this.networkCallback;
            if (callback != null) {
                connectivityManager.unregisterNetworkCallback(callback);
                this.networkCallback = null;
            }
        }
    }

    public ConnectivityMonitor(MobileSdkService mobileSdkService) {
        this.sdk = mobileSdkService;
    }

    @Override
    public final void run() {
        // getSystemService may return null, and in that case no callback is registered.
        this.connectivityManager = (ConnectivityManager) sdk.getSystemService("connectivity");
        ConnectivityManager connectivityManager = this.connectivityManager;
        if (connectivityManager != null) {
            // registerDefaultNetworkCallback exists from API 24 and tracks only the default
            // network.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                this.networkCallback = new ConnectivityCallback(this);
                connectivityManager.registerDefaultNetworkCallback(this.networkCallback);
                return;
            }
            this.networkCallback = new ConnectivityCallback(this);
            // On older versions, any cellular or Wi-Fi network triggers the callback, not just the
            // active one. This is why onConnectivityChanged rechecks the active network.
            connectivityManager.registerNetworkCallback(new NetworkRequest.Builder().addTransportType(NetworkCapabilities.TRANSPORT_CELLULAR).addTransportType(NetworkCapabilities.TRANSPORT_WIFI).build(), this.networkCallback);
        }
    }
}
