package ru.qualalio.android.activity.delivery.fragment;

import android.view.View;

import ru.qualalio.android.dialog.DialogPartiallyPayedService;
import ru.qualalio.android.fragment.OnlinePaymentServicesFragment;

/**
 * A single listener class for three dialogs; the mode chosen when it is created decides which
 * handler the click goes to.
 */
public final class DeliveryDialogClickListener implements View.OnClickListener
{
    public final int switchingField;
    public final androidx.appcompat.app.AlertDialog dialog;

    public DeliveryDialogClickListener(androidx.appcompat.app.AlertDialog dialog, int switchingField) {
        this.switchingField = switchingField;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        switch (this.switchingField) {
            case 0:
                FragmentSelectAddressMapForRedirection.onErrorDialogClick(this.dialog, view);
                break;
            case 1:
                DialogPartiallyPayedService.onDialogButtonClick(this.dialog, view);
                break;
            // Any mode other than 0 or 1 goes to the accrual rules dialog handler.
            default:
                OnlinePaymentServicesFragment.onAccrualRulesDialogClick(this.dialog, view);
                break;
        }
    }
}
