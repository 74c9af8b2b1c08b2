/*
 * Routes a compound button's checked change by kind: kind 0 casts target to
 * DeliveryServicesActivity and calls onPramsChange, while any other kind casts it to
 * FragmentCalculatorSenderFullInfo and passes the button and its new state.
 */
package ru.qualalio.android.activity.delivery;

import android.widget.CompoundButton;

import ru.qualalio.android.fragment.calculator.main.FragmentCalculatorSenderFullInfo;

final public class CheckedChangeListener implements CompoundButton.OnCheckedChangeListener {

    public final int kind;
    public final Object target;

    public CheckedChangeListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onCheckedChanged(CompoundButton button, boolean isChecked) {
        // A target whose type does not match its kind throws ClassCastException here.
        switch (this.kind) {
            case 0: {
                ((DeliveryServicesActivity) this.target).onPramsChange();
                break;
            }
            default: {
                ((FragmentCalculatorSenderFullInfo) this.target).onAuthorityChecked(button, isChecked);
                break;
            }
        }
    }
}
