// Stand-in for the TrustDefender fraud-check SDK's handler of missing permissions (not rebuilt):
// logs the refusal.
package com.dalsalio.TrustDefender;

import android.util.Log;

public final class SecurityExceptionHandler {

    public static void handle(SecurityException e) {
        Log.w("TrustDefender", e);
    }
}
