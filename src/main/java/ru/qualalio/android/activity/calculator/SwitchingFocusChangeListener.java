/*
 * Forwards a focus change, together with the view and its new focus state, to a handler chosen by
 * an integer selector fixed at construction.
 */
package ru.qualalio.android.activity.calculator;

import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;

import ru.qualalio.android.controller.PhoneEditTextController;
import ru.qualalio.android.fragment.FragmentNewEntityThirdPerson;

public final class SwitchingFocusChangeListener implements View.OnFocusChangeListener {

    /**
     * 0 picks the IntakeOptionsActivity handler; values other than 0 and 1 reach default.
     */
    public final int selector;

    /**
     * Its runtime type must match the cast in the case its selector picks.
     */
    public final Object target;

    public SwitchingFocusChangeListener(
            final Object target,
            final int selector
    ) {
        this.selector = selector;
        this.target = target;
    }

    @Override
    public final void onFocusChange(
            final View view,
            final boolean z
    ) {
        // Default expects a FragmentNewEntityThirdPerson, so a mismatched target throws
        // ClassCastException on the first focus change.
        switch (this.selector) {
            case 0: {
                ((IntakeOptionsActivity) this.target).handleCarryOverFocusChange(
                        view,
                        z
                );
                break;
            }
            case 1:
                break;
            default: {
                FragmentNewEntityThirdPerson.onOrganizationNameFocusChanged(
                        (FragmentNewEntityThirdPerson) this.target,
                        view,
                        z
                );
                break;
            }
        }
    }
}
