/*
 * Passes OkHttp logging messages to logcat at debug level under one tag, splitting each message
 * into chunks of at most 2000 characters.
 */
package ru.qualalio.android.network;

import android.text.TextUtils;
import android.util.Log;

import okhttp3.logging.HttpLoggingInterceptor;

/**
 * class for logger interceptor to split long body for logcat
 */
public class Logger implements HttpLoggingInterceptor.Logger {

    private static final String TAG = "API_V2_LOG";
    private static final int LOG_ROW_LENGTH = 2000;

    @Override
    public void log(String message) {
        // A 4500-character message logs as chunks of 2000, 2000 and 500; an empty message is still
        // logged once.
        do {
            if (message.length() > LOG_ROW_LENGTH) {
                Log.d(TAG, message.substring(0, LOG_ROW_LENGTH));
                message = message.substring(LOG_ROW_LENGTH);
            } else {
                Log.d(TAG, message);
                message = null;
            }
        } while (!TextUtils.isEmpty(message));
    }

}
