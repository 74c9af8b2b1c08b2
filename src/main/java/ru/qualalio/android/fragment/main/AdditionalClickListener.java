/*
 * Routes a view click to one of two FragmentAdditional handlers, chosen by the construction index:
 * 0 opens delivery search, and every other value goes to onGetIdentityClicked2.
 */
package ru.qualalio.android.fragment.main;

import android.view.View;

public final class AdditionalClickListener implements View.OnClickListener {

    public final int index;
    public final FragmentAdditional fragment;

    public AdditionalClickListener(FragmentAdditional fragment, int index) {
        this.index = index;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        switch (index) {
            case 0:
                fragment.openDeliverySearchClicked(view);
                return;
            // Any index other than 0 lands here, including negative values.
            default:
                fragment.onGetIdentityClicked2(view);
                return;
        }
    }
}
