package ru.qualalio.android.helper;

import android.content.Context;

import androidx.fragment.app.a_2;
import androidx.lifecycle.g0_2;

import ru.qualalio.android.R;

public class ErrorMessageDecorator {
    public static String appendNetworkStateMessageIfNeed(Context context, String message) {
        // Adds the connection hint only when the network is down, and leaves the message as it is
        // otherwise.
        if (!NetworkMonitor.getInstance(context).isNetworkAvailable()) {
            return a_2.d(context, R.string.check_network_connection, g0_2.h(message, "\n"));
        } else {
            return message;
        }
    }
}
