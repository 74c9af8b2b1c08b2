/*
 * Each channel is an intent action on the app's LocalBroadcastManager. The constructor registers a
 * receiver at once, shout sends an intent whose action is the channel name, and the receiver
 * passes each arrival on to the ShoutReceiver without the intent.
 */
package shout;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import shoutcallback.ShoutReceiver;

/**
 * In-app broadcast by channel name: a listener receives every shout sent on its channel until it
 * is unregistered.
 */
public class ShoutListener {

    private final LocalBroadcastManager manager;
    private final BroadcastReceiver receiver;

    public ShoutListener(Context context, String channel, final ShoutReceiver shoutReceiver) {
        manager = LocalBroadcastManager.getInstance(context);
        receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                shoutReceiver.onReceiveShout();
            }
        };
        // Registering here means a listener receives from creation until unregister is called; the
        // filter matches only the exact channel string.
        manager.registerReceiver(receiver, new IntentFilter(channel));
    }

    public void unregister() {
        manager.unregisterReceiver(receiver);
    }

    public static void shout(Context context, String channel) {
        LocalBroadcastManager.getInstance(context).sendBroadcast(new Intent(channel));
    }

    /**
     * send and sendShout only delegate to shout.
     */
    public static void send(Context context, String channel) {
        shout(context, channel);
    }

    public static void sendShout(Context context, String channel) {
        shout(context, channel);
    }
}
