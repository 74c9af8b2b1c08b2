/*
 * Checked-change listener holding a BaseFragment; the int given at construction decides whether a
 * toggle is acted on.
 */
package ru.qualalio.android.activity.profile.stepone;

import android.widget.CompoundButton;

import ru.qualalio.android.activity.base.BaseFragment;
import ru.qualalio.android.fragment.calculator.main.FragmentCalculatorFullCargos;

public final class BaseFragmentCheckedListener implements CompoundButton.OnCheckedChangeListener
{
    public final int switchingField;
    public final BaseFragment baseFragment;

    public BaseFragmentCheckedListener(BaseFragment baseFragment, int switchingField) {
        this.switchingField = switchingField;
        this.baseFragment = baseFragment;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean z) {
        // Selector 0 ignores the change entirely.
        switch (this.switchingField) {
            case 0:
                break;
            // Any other selector assumes the fragment is a FragmentCalculatorFullCargos and throws
            // ClassCastException if it is not.
            default:
                ((FragmentCalculatorFullCargos) baseFragment).handleLiquidChecked(compoundButton, z);
                break;
        }
    }
}
