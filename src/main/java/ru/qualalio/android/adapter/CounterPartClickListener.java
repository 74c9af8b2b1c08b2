/*
 * Routes a view click to a counterparty-list callback chosen by an integer kind, with target and
 * argument fixed at construction. Kind 0 hands the stored CounterPart to onCounterpartySelected;
 * any other kind ignores the click.
 */
package ru.qualalio.android.adapter;

import android.view.View;

import ru.qualalio.android.network.model2.response.CounterPart;

public final class CounterPartClickListener implements View.OnClickListener {
    public final int kind;
    public final Object target;
    public final Object arg;


    public CounterPartClickListener(Object target, Object arg, int kind) {
        this.kind = kind;
        this.target = target;
        this.arg = arg;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0:
                ((CounterpartyListAdapter.CounterpartyListInterface) target).onCounterpartySelected((CounterPart) arg);
                return;
            default:
        }
    }
}
