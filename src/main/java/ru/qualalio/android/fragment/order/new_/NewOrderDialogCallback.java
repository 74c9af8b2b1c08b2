package ru.qualalio.android.fragment.order.new_;

import android.content.DialogInterface;

import ru.qualalio.android.network.model2.response.CargoDeliveryBySmsPoaResponse;

import io.reactivex.functions.Consumer;

import x4.b_2;

/**
 * Forwards an end-date picker dismissal and a loaded draft response to the fragment.
 */
public final class NewOrderDialogCallback implements b_2, Consumer {

    public final NewOrderFragment fragment;

    public NewOrderDialogCallback(NewOrderFragment newOrderFragment) {
        this.fragment = newOrderFragment;
    }

    @Override
    public final void a(DialogInterface dialogInterface) {
        NewOrderFragment.onEndDatePickerDismissed(this.fragment, dialogInterface);
    }

    @Override
    public final void accept(Object obj) {
        // The payload must be a CargoDeliveryBySmsPoaResponse or the cast throws.
        NewOrderFragment.onDraftLoaded(this.fragment, (CargoDeliveryBySmsPoaResponse) obj);
    }
}
