/*
 * Routes focus changes by a fixed index to one of three handlers: DeliveryOptionsActivity for 0,
 * FragmentExtendedPersonalAreaDocument for 2, and TextInputView's static handler for any index
 * other than 0, 1 or 2.
 */
package ru.qualalio.android.activity.calculator;

import android.view.View;

import ru.qualalio.android.activity.delivery.DeliveryServicesActivity;
import ru.qualalio.android.fragment.personal.FragmentExtendedPersonalAreaDocument;
import ru.evtatia.sdk.gui.widget.TextInputView;

/**
 * Shared focus listener that forwards the focus change to the target's handler chosen by index.
 */
public final class SwitchedFocusListenerTwo implements View.OnFocusChangeListener {
    /**
     * Final, so a given listener always reaches the same handler; the target must match that
     * handler's cast.
     */
    public final int index;
    public final Object target;

    public SwitchedFocusListenerTwo(Object target, int index) {
        this.index = index;
        this.target = target;
    }

    @Override
    public final void onFocusChange(View view, boolean hasFocus) {
        switch(this.index) {
            case 0:
                ((DeliveryOptionsActivity)this.target).updateFloorHint(view, hasFocus);
                break;
            case 1:
                break;
            case 2:
                ((FragmentExtendedPersonalAreaDocument)this.target).handleDateFocusChange(view, hasFocus);
                break;
            default:
                // The static form takes the target first, then the view and the focus flag.
                TextInputView.onFocusChange((TextInputView)this.target, view, hasFocus);
        }

    }
}
