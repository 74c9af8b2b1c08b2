/*
 * Click listener that forwards a click to one of two handlers on
 * FragmentSelectAddressMapForRedirection, chosen by the int given at construction.
 */
package ru.qualalio.android.activity.delivery.fragment;

import android.view.View;

public final class RedirectionMapClickListener implements View.OnClickListener
{
    public final int switchingField;
    public final FragmentSelectAddressMapForRedirection fragmentSelectAddressMapForRedirection;

    public RedirectionMapClickListener(FragmentSelectAddressMapForRedirection fragmentSelectAddressMapForRedirection, int switchingField) {
        this.switchingField = switchingField;
        this.fragmentSelectAddressMapForRedirection = fragmentSelectAddressMapForRedirection;
    }

    @Override
    public final void onClick(View view) {
        // Only 0 refreshes the address. Any other value, not just 1, routes to
        // handleChangeDepartment, and the clicked view is passed along in both cases.
        switch (this.switchingField) {
            case 0:
                fragmentSelectAddressMapForRedirection.refreshAddress(view);
                break;
            default:
                fragmentSelectAddressMapForRedirection.handleChangeDepartment(view);
                break;
        }
    }
}
