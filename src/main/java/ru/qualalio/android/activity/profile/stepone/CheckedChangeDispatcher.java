package ru.qualalio.android.activity.profile.stepone;

import android.widget.CompoundButton;

import ru.qualalio.android.fragment.calculator.main.FragmentCalculatorFullCargos;
import ru.qualalio.android.fragment.calculator.main.FragmentCalculatorSenderInfo;
import ru.qualalio.android.view.OnlinePaymentServiceView;

/**
 * The case index decides how the owner is cast, so a listener made with a mismatched owner throws
 * ClassCastException on the first toggle.
 */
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
                ProfileEditStepOneFragment.onViewCreatedCheckedChange((ProfileEditStepOneFragment) this.owner, compoundButton, z);
                break;
            case 1:
                FragmentCalculatorFullCargos.onActivityCreatedCheckedChange((FragmentCalculatorFullCargos) this.owner, compoundButton, z);
                break;
            case 2:
                FragmentCalculatorSenderInfo.onContactFlagChanged((FragmentCalculatorSenderInfo) this.owner, compoundButton, z);
                break;
            // Any index above 2 expects an OnlinePaymentServiceView owner.
            default:
                OnlinePaymentServiceView.onServiceCheckedChange((OnlinePaymentServiceView) this.owner, compoundButton, z);
                break;
        }
    }
}
