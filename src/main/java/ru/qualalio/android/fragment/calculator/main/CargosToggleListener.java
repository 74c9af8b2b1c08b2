/*
 * Forwards a compound button's check change, with the button and its new state, to
 * SwitchWithDescriptionViewKt.a together with the stored target.
 */
package ru.qualalio.android.fragment.calculator.main;

import android.widget.CompoundButton;

import kotlin.jvm.functions.Function1;
import ru.evtatia.sdk.kassa.payments.ui.SwitchWithDescriptionViewKt;

/**
 * Shared check-change listener whose target type depends on the type: 0 needs
 * FragmentCalculatorCargos, anything else a Function1.
 */
public final class CargosToggleListener implements CompoundButton.OnCheckedChangeListener {
    public final int type;
    public final Object target;

    public CargosToggleListener(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void onCheckedChanged(CompoundButton button, boolean checked) {
        // Only a default branch exists, so every type, 0 included, casts target to Function1, and
        // a target of any other class throws ClassCastException.
        switch (this.type) {
            default:
                SwitchWithDescriptionViewKt.a((Function1) this.target, button, checked);
                return;
        }
    }
}
