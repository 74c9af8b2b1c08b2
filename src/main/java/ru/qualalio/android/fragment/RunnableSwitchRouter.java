/*
 * Runs one of three deferred actions on a fragment, chosen by the selector. Case 0 hands the phone
 * code fragment's editText field to EditTextHelper, and case 1 takes a Runnable from
 * FragmentEditCargo and runs it at once. Any other value refreshes the calculator cargo list.
 */
package ru.qualalio.android.fragment;

import ru.qualalio.android.activity.base.BaseFragment;
import ru.qualalio.android.helper.EditTextHelper;
import ru.qualalio.android.fragment.calculator.FragmentEditCargo;
import ru.qualalio.android.fragment.calculator.destination.FragmentSelectDestination;
import ru.qualalio.android.fragment.calculator.main.FragmentCalculatorCargos;

/**
 * Ручной диспатч для Runnable
 * 0 — EditTextHelper.touchEditText(editText) of FragmentChangePhoneCode
 * 1 — FragmentEditCargo.showRfRfInsuranceDialog()
 * иначе — FragmentCalculatorCargos.updateList()
 */
public final class RunnableSwitchRouter implements Runnable {
    public final int selector;
    public final BaseFragment target;

    public RunnableSwitchRouter(BaseFragment target, int selector) {
        this.selector = selector;
        this.target = target;
    }

    @Override
    public final void run() {
        // Each value expects its own fragment type. Values above 1 and negatives refresh the
        // calculator cargos.
        switch (selector) {
            case 0:
                // The editText field is read when run executes, not at construction, so it must
                // already be set by then.
                EditTextHelper.touchEditText(((FragmentChangePhoneCode) target).editText);
                break;
            case 1:
                ((FragmentEditCargo) target).getRfRfRunnable().run();
                break;
            default:
                ((FragmentCalculatorCargos) target).updateList();
                break;
        }
    }
}
