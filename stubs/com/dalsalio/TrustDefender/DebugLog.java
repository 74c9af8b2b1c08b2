// Stand-in for the TrustDefender fraud-check SDK's debug log (not rebuilt): writes to the Android log.
package com.dalsalio.TrustDefender;

import android.util.Log;

public final class DebugLog {

    public static String getTag(Class<?> type) {
        return type.getSimpleName();
    }

    public static void i(String tag, String message) {
        Log.i(tag, message);
    }

    public static final class Detail {

        public static void d(String tag, String message) {
            Log.d(tag, message);
        }
    }
}
