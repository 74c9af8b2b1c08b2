// Stand-in for play-services-wallet (com.google.android.gms.wallet, not served): answers whether
// Google Pay can be used. As a payment stand-in it answers "not ready" unless a test sets it.
package com.google.android.gms.wallet;

import android.app.Activity;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class PaymentsClient {
    private static boolean readyToPay;

    private final Activity activity;
    private final int environment;

    PaymentsClient(Activity activity, int environment) {
        this.activity = activity;
        this.environment = environment;
    }

    /** For tests: the answer isReadyToPay gives from now on. */
    public static void setReadyToPay(boolean ready) {
        readyToPay = ready;
    }

    /**
     * Already complete; the library asks Google Play services.
     */
    public Task<Boolean> isReadyToPay(IsReadyToPayRequest request) {
        return Tasks.forResult(readyToPay);
    }
}
