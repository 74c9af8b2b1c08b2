/*
 * Routes a click to one of three payment handlers by kind. Kind 0 passes the stored payment method
 * to a payment-methods holder, kind 1 reports success and then closes an AlertDialog, and any
 * other kind calls BankCardView.c with the card view, a Kotlin ObjectRef and the clicked view.
 */
package ru.qualalio.android.adapter;

import android.app.AlertDialog;
import android.view.View;

import kotlin.jvm.internal.Ref.ObjectRef;

import ru.qualalio.android.dialog.DialogSignAllAssignment;
import ru.qualalio.android.listeners.OnSuccessComplete;
import ru.qualalio.android.network.model2.response.YAKASSAPaymentMethod;
import ru.evtatia.sdk.kassa.payments.ui.view.BankCardView;

public final class PaymentClickListener implements  View.OnClickListener {
    public final int kind;
    public final Object target;
    public final Object arg;

    public PaymentClickListener(Object target, Object arg, int kind) {
        this.kind = kind;
        this.target = target;
        this.arg = arg;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0:
                ((PaymentMethodsAdapter.ViewHolder) target).onCardClick((YAKASSAPaymentMethod) arg);
                return;
            case 1:
                ((OnSuccessComplete) target).onComplete(true); ((AlertDialog) arg).dismiss();
                return;
            default:
                BankCardView.c((BankCardView) target, (ObjectRef) arg, view);
        }
    }
}
