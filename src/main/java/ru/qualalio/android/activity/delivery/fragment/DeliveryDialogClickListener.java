/*
 * Click listener that closes the AlertDialog it was built with.
 */
package ru.qualalio.android.activity.delivery.fragment;

import android.view.View;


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
        // Every selector value, unknown ones included, ends in dismiss(), so the int passed in
        // never changes what a click does.
        switch (this.switchingField) {
            case 0:
                this.dialog.dismiss();
                break;
            case 1:
                this.dialog.dismiss();
                break;
            default:
                this.dialog.dismiss();
                break;
        }
    }
}
