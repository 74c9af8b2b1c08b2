/*
 * Click listener that calls one of two actions on FragmentSelectAddressMapForRedirection, chosen
 * by the int given at construction.
 */
package ru.qualalio.android.activity.delivery.fragment;

import android.view.View;

public final class RedirectionMapToggleClickListener implements View.OnClickListener
{
    public final int switchingField;
    public final FragmentSelectAddressMapForRedirection fragmentSelectAddressMapForRedirection;

    public RedirectionMapToggleClickListener(FragmentSelectAddressMapForRedirection fragmentSelectAddressMapForRedirection, int switchingField) {
        this.switchingField = switchingField;
        this.fragmentSelectAddressMapForRedirection = fragmentSelectAddressMapForRedirection;
    }

    @Override
    public final void onClick(View view) {
        // Only 0 opens department selection. Every other value triggers the address retry, with
        // the clicked view passed through.
        switch (this.switchingField) {
            case 0:
                fragmentSelectAddressMapForRedirection.openSelectDepartment(view);
                break;
            default:
                fragmentSelectAddressMapForRedirection.onRetryAddressClick(view);
                break;
        }
    }
}
