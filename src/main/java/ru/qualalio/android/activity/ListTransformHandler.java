/*
 * Receives one Rx value and forwards it to one of three handlers chosen by kind. Kind 0 takes an
 * error, kind 1 takes an OCR result, and every other kind takes a created payments result.
 */
package ru.qualalio.android.activity;

import java.util.List;

import ru.qualalio.android.listeners.OnSuccessComplete;
import ru.qualalio.android.network.model2.response.CreateCargoPayments;
import ru.qualalio.android.network.model2.response.OCR;

// Shared Rx callback; kind picks the handler that receives the value.
public final class ListTransformHandler implements io.reactivex.functions.Consumer {
    public final int kind;
    public final Object target;

    public ListTransformHandler(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void accept(Object o) throws Exception {
        switch (kind) {
            case 0:
                ((SmsInputActivity) target).onPinError((Throwable) o);
                return;
            case 1:
                ((OnSuccessComplete) target).onComplete((OCR) o);
                return;
            default:
                // The static handler gets the activity as an explicit first argument, along with
                // the payments response.
                OnlinePaymentSearchActivity.handleCreateCargoPaymentsResult((OnlinePaymentSearchActivity) target, (CreateCargoPayments) o);
                return;
        }
    }
}
