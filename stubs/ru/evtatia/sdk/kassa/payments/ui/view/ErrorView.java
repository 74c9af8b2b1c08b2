// Stand-in for the payment SDK's error view (the SDK is not rebuilt): its retry handler, which the
// app's shared listener calls, has nothing to act on here.
package ru.evtatia.sdk.kassa.payments.ui.view;

import android.view.View;

public final class ErrorView {

    public static void f(Object holder, View clicked) {
    }
}
