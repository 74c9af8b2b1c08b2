/*
 * Routes a click to FragmentSelectAddress according to the type fixed at construction. Type 0
 * passes the clicked view to onRetryDeliveryClick, and any other type calls
 * goToTextSearchAddress(true).
 */
package ru.qualalio.android.fragment.calculator;

import android.view.View;

public final class AddressClickListener implements View.OnClickListener {
    public final int type;
    public final FragmentSelectAddress fragment;

    public AddressClickListener(FragmentSelectAddress fragmentSelectAddress, int i) {

        this.type = i;
        this.fragment = fragmentSelectAddress;
    }

    @Override
    public final void onClick(View view) {
        switch (this.type) {
            case 0:
                this.fragment.onRetryDeliveryClick(view);
                return;
            default:
                this.fragment.goToTextSearchAddress(true);
                return;
        }
    }
}
