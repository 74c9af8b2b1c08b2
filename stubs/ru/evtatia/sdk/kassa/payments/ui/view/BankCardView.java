// Stand-in for the payment SDK's bank card view (the SDK is not rebuilt): the stand-in's card data
// are plain text fields, so the handlers of the card view's own buttons, which the app's shared
// listeners call, have nothing to act on here.
package ru.evtatia.sdk.kassa.payments.ui.view;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

public class BankCardView extends FrameLayout {

    public BankCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public static void b(BankCardView view, Intent intent, View clicked) {
    }

    public static void c(BankCardView view, Object holder, View clicked) {
    }

    public static void f(BankCardView view, View clicked) {
    }
}
