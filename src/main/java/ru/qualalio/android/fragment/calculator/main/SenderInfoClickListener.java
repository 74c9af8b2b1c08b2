/*
 * Routes clicks on a FragmentCalculatorSenderInfo: type 0 calls its getSenderData, and any other
 * type hides the keyboard and calls selectPaymentInfo on the host activity.
 */
package ru.qualalio.android.fragment.calculator.main;

import android.view.View;

public final class SenderInfoClickListener implements View.OnClickListener {
    public final int type;
    public final FragmentCalculatorSenderInfo target;

    public SenderInfoClickListener(FragmentCalculatorSenderInfo info, int type) {
        this.type = type;
        this.target = info;
    }

    @Override
    public final void onClick(View view) {
        switch (this.type) {
            case 0:
                this.target.getSenderData();
                return;
            default:
                // The keyboard is hidden before selectPaymentInfo runs, and the host must be a
                // PriceCalculationActivity or the cast throws ClassCastException.
                helpers.ActivityHelper.hideKeyboard(this.target.getActivity());
                ((ru.qualalio.android.activity.PriceCalculationActivity) this.target.getActivity()).selectPaymentInfo();
                return;
        }
    }
}
