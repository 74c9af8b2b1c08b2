/*
 * Dispatches a header click by kind: kind 0 asks a counterparty-list callback to start a new
 * counterparty, and any other kind asks a CargoDetailsAdapter header holder to show its
 * free-storage dialog.
 */
package ru.qualalio.android.adapter;

import android.view.View;

public final class HeaderClickListener implements View.OnClickListener {
    public final int kind;
    public final Object target;


    public HeaderClickListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0:
                ((CounterpartyListAdapter.CounterpartyListInterface) target).onNewCounterpartyClicked();
                return;
            default:
                ((CargoDetailsAdapter.HeaderViewHolder) target).showFreeStorageDialog();
        }
    }
}
