/*
 * Checked-change listener whose owner object is typed by the int given at construction. Each
 * selector casts the owner to a different class before acting, so owner and selector must be
 * created together.
 */
package ru.qualalio.android.activity.profile.stepone;

import android.widget.CompoundButton;

import ru.qualalio.android.fragment.calculator.main.FragmentCalculatorFullCargos;
import ru.qualalio.android.fragment.calculator.main.FragmentCalculatorSenderInfo;
import ru.qualalio.android.view.OnlinePaymentServiceView;

public final class CheckedChangeDispatcher implements CompoundButton.OnCheckedChangeListener
{
    public final int caseIndex;
    public final Object owner;

    public CheckedChangeDispatcher(Object obj, int caseIndex) {
        this.caseIndex = caseIndex;
        this.owner = obj;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean z) {
        switch (this.caseIndex) {
            case 0:
                break;
            case 1:
                break;
            // Stores the checkbox state in the price calculation data. The owner must be a
            // FragmentSelectAddressMapForRedirection-free FragmentCalculatorSenderInfo attached to
            // a PriceCalculationActivity, or the cast fails.
            case 2:
                ((ru.qualalio.android.activity.PriceCalculationActivity) ((FragmentCalculatorSenderInfo) this.owner).getActivity()).getPriceCalculationData().setSenderAuthorityNeeded(z);
                break;
            // Values 3 and up forward the event unchanged to an OnlinePaymentServiceView owner.
            default:
                ((OnlinePaymentServiceView) this.owner).onCheckedChanged(compoundButton, z);
                break;
        }
    }
}
