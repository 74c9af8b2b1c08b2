/*
 * Holds a kind, a target and an argument, and on a click casts both to the types that kind expects
 * and calls one handler, usually along with the clicked view. Kinds 0 to 6 have their own cases,
 * and every other value reaches the DialogServerLoadError cancel handler. Types are checked only
 * at click time, so a wrong class throws ClassCastException then, not when the listener is built.
 */
package ru.qualalio.android.activity;

import android.app.Dialog;
import android.view.View;

import ru.qualalio.android.data.models.PriceCalculatorData;
import ru.qualalio.android.dialog.DialogChangeDepartment;
import ru.qualalio.android.dialog.DialogSelectDestinationError;
import ru.qualalio.android.fragment.calculator.FragmentEditCargos;
import ru.qualalio.android.fragment.calculator.FragmentSelectAddress;
import ru.qualalio.android.fragment.calculator.main.FragmentCalculatorFullCargos;
import ru.qualalio.android.fragment.order.adapter.OrderItem;
import ru.qualalio.android.fragment.order.adapter.OrdersAdapter;
import ru.qualalio.android.helper.DialogServerLoadError;
import ru.qualalio.android.network.model2.response.Department;

// Click listener that passes the stored target and argument to the static handler chosen by kind.
public final class ClickDispatcher implements View.OnClickListener {

    /**
     * Final, so an instance keeps the same route for its whole life.
     */
    public final int kind;
    public final Object target;
    public final Object argument;

    /**
     * Parameters come in (target, argument, kind) order, the same as ActionClickDispatcher's
     * constructor.
     */
    public ClickDispatcher(Object target, Object argument, int kind) {

        this.kind = kind;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public void onClick(final View view) {

        switch (this.kind) {
            case 0: {
                // getEMail() is read twice. When it returns null the click does nothing, so the
                // mail client is never opened with a null address.
                if (((Department) this.target).getEMail() != null) ru.qualalio.android.helper.IntentHelper.openEmailClient((DepartmentInfoActivityRework) this.argument, ((Department) this.target).getEMail());
                break;
            }

            case 1: {
                // Static form: the dialog itself is passed as the first argument, along with the
                // listener and the view.
                DialogChangeDepartment.onChangeDepartmentClick((DialogChangeDepartment) this.target, (DialogChangeDepartment.OnChangeDepartmentClickListener) this.argument, view);
                break;
            }

            case 2: {
                ((DialogSelectDestinationError) this.target).handleAddressClick((DialogSelectDestinationError.OnDialogSelectDestinationErrorListener) this.argument, view);
                break;
            }

            case 3: {
                ((FragmentEditCargos) this.target).onDialogOkClick((androidx.appcompat.app.AlertDialog) this.argument, view);
                break;
            }

            case 4: {
                ((FragmentSelectAddress) this.target).onRetryQueryClick((String) this.argument, view);
                break;
            }

            case 5: {
                ((FragmentCalculatorFullCargos) this.target).openDeliveryScreen((PriceCalculatorData) this.argument, view);
                break;
            }

            case 6: {
                ((OrdersAdapter) this.target).getOnItemMenuClick().invoke(((OrderItem) this.argument).getCargoDeliveryBySmsPoa());
                break;
            }

            // Every kind outside 0 to 6, negative values included, lands here.
            default: {
                // The handler is reached through the Companion object and gets the cancel
                // listener, the dialog and the view.
                DialogServerLoadError.Companion.onCancelButtonClick((DialogServerLoadError.DialogCanceled) this.target, (Dialog) this.argument, view);
                break;
            }
        }
    }
}
