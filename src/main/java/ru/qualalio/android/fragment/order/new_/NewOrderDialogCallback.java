/*
 * One object serves as both a picker dismiss listener and an RxJava Consumer for the same
 * NewOrderFragment: dismissal goes to onEndDatePickerDismissed, and each emitted value is cast to
 * CargoDeliveryBySmsPoaResponse and passed to onDraftLoaded.
 */
package ru.qualalio.android.fragment.order.new_;

import android.content.DialogInterface;

import ru.qualalio.android.network.model2.response.CargoDeliveryBySmsPoaResponse;

import io.reactivex.functions.Consumer;

import com.codetroopers.betterpickers.OnDialogDismissListener;

public final class NewOrderDialogCallback implements OnDialogDismissListener, Consumer {

    public final NewOrderFragment fragment;

    public NewOrderDialogCallback(NewOrderFragment newOrderFragment) {
        this.fragment = newOrderFragment;
    }

    @Override
    public final void onDialogDismiss(DialogInterface dialogInterface) {
        NewOrderFragment.onEndDatePickerDismissed(this.fragment, dialogInterface);
    }

    @Override
    public final void accept(Object obj) {
        // Any other emitted type fails the cast with a ClassCastException.
        NewOrderFragment.onDraftLoaded(this.fragment, (CargoDeliveryBySmsPoaResponse) obj);
    }
}
