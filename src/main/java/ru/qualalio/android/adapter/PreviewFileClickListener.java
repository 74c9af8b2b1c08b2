/*
 * Click listener over a RecyclerView adapter and an item argument, switched by kind. Kind 0
 * returns at once with no effect; for any other kind the adapter is read as a
 * PaymentOptionListAdapter and the argument as its clicked item, whose title and optionId become
 * an action for the payment-options store.
 */
package ru.qualalio.android.adapter;

import android.net.Uri;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import ru.evtatia.sdk.kassa.payments.paymentOptionList.PaymentOptionsListAction;
import ru.evtatia.sdk.kassa.payments.paymentOptionList.PaymentOptionListAdapter;
import ru.evtatia.sdk.kassa.payments.paymentOptionList.PaymentOptionListItem;

/**
 * Kind 0 removes a Uri from the preview adapter; any other kind casts the adapter field to
 * PaymentOptionListAdapter, so it only works when that object is one.
 */
public final class PreviewFileClickListener implements View.OnClickListener {

    public final int kind;
    public final RecyclerView.Adapter adapter;
    public final Object arg;


    public PreviewFileClickListener(RecyclerView.Adapter adapter, Object arg, int kind) {
        this.kind = kind;
        this.adapter = adapter;
        this.arg = arg;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0:
                return;
            default:
                PaymentOptionListAdapter owner = (PaymentOptionListAdapter) adapter;

                PaymentOptionListItem paymentOption = (PaymentOptionListItem) arg;

                // The option listener is cast to PaymentOptionListFragment to reach store(), so a
                // listener of another type throws; the action built is
                // PaymentOptionsListAction.j_2 with the title first and the option id second.
                PaymentOptionListAdapter.OptionClickListener host = owner.optionClickListener;
                int value = paymentOption.optionId;
                String text = paymentOption.title;

                ((ru.evtatia.sdk.kassa.payments.paymentOptionList.PaymentOptionListFragment) host).store().handleAction(new PaymentOptionsListAction.j_2(text, value));
        }
    }
}
