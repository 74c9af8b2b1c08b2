/*
 * Appends the check-network string on a new line when NetworkMonitor reports no available network,
 * and otherwise returns the message unchanged.
 */
package ru.qualalio.android.helper;

import android.content.Context;

import ru.qualalio.android.R;

public class ErrorMessageDecorator {
    public static String appendNetworkStateMessageIfNeed(Context context, String message) {
        if (!NetworkMonitor.getInstance(context).isNetworkAvailable()) {
            return message + "\n" + context.getString(R.string.check_network_connection);
        } else {
            return message;
        }
    }
}
