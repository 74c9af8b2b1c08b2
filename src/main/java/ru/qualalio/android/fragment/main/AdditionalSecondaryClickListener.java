/*
 * Routes a view click to one of two FragmentAdditional handlers by the construction index: 0 goes
 * to onActionButtonClicked, and every other value goes to onOnlinePaymentClicked2.
 */
package ru.qualalio.android.fragment.main;

import android.view.View;

public final class AdditionalSecondaryClickListener implements View.OnClickListener {

    public final int index;
    public final FragmentAdditional fragment;

    public AdditionalSecondaryClickListener(FragmentAdditional fragment, int index) {
        this.index = index;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        switch (index) {
            case 0:
                fragment.onActionButtonClicked(view);
                return;
            // Any index other than 0 lands here, including negative values.
            default:
                fragment.onOnlinePaymentClicked2(view);
                return;
        }
    }
}
