// Stand-in for the payment SDK's switch with a description (the SDK is not rebuilt): its toggle
// handler, which the app's shared listener calls, has nothing to act on here.
package ru.evtatia.sdk.kassa.payments.ui;

import android.widget.CompoundButton;

public final class SwitchWithDescriptionViewKt {

    public static void a(Object listener, CompoundButton button, boolean checked) {
    }
}
