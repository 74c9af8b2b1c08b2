/*
 * Forwards focus changes to a handler picked by a fixed index. Index 0 passes the view and focus
 * flag to DeliveryOptionsActivity, and any index above 1 or below 0 passes them to
 * FragmentIndividualCounterAgent.
 */
package ru.qualalio.android.activity.calculator;

import android.view.View;

import ru.qualalio.android.activity.delivery.DeliveryServicesActivity;
import ru.qualalio.android.fragment.FragmentIndividualCounterAgent;

/**
 * Shared focus listener that forwards the focus change to the target's handler chosen by index.
 */
public final class SwitchedFocusListener implements View.OnFocusChangeListener {
    public final int index;
    public final Object target;

    public SwitchedFocusListener(Object target, int index) {
        this.index = index;
        this.target = target;
    }

    @Override
    public final void onFocusChange(View view, boolean hasFocus) {
        // The focus flag is handed on unchanged, so handlers see both gaining and losing focus.
        switch(this.index) {
            case 0:
                ((DeliveryOptionsActivity)this.target).updateCarryOverHint(view, hasFocus);
                break;
            case 1:
                break;
            default:
                ((FragmentIndividualCounterAgent) this.target).onDocumentDateFocusChanged(view, hasFocus);
        }

    }
}
