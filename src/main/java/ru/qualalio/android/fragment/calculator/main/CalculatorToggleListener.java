/*
 * Passes a compound button's check-state change, with the button and its new state, to
 * handleLiquidChecked on the stored fragment.
 */
package ru.qualalio.android.fragment.calculator.main;

import android.widget.CompoundButton;

import ru.qualalio.android.fragment.calculator.base.BaseCalculatorFragment;

public final class CalculatorToggleListener implements CompoundButton.OnCheckedChangeListener {
    public final int type;
    public final BaseCalculatorFragment target;

    public CalculatorToggleListener(BaseCalculatorFragment fragment, int type) {
        this.type = type;
        this.target = fragment;
    }

    @Override
    public final void onCheckedChanged(CompoundButton button, boolean checked) {
        // The switch has only a default branch, so every type value takes it, and target must be a
        // FragmentCalculatorFullCargos or the cast throws ClassCastException.
        switch (this.type) {
            default:
                ((FragmentCalculatorFullCargos) this.target).handleLiquidChecked(button, checked);
                return;
        }
    }
}
