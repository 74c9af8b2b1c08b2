// Stand-in for the TrustDefender fraud-check SDK's log helper (not rebuilt): writes to the Android log.
package com.dalsalio.TrustDefender;

import android.util.Log;

public final class LogUtil {

    public static String tagFor(Class<?> type) {
        return type.getSimpleName();
    }

    public static void wtf(String tag, String message) {
        Log.wtf(tag, message);
    }
}
