/*
 * Click listener that dismisses the AlertDialog it was built with. The type 0 branch and the
 * branch for every other type both call dismiss, so the type does not change the result.
 */
package ru.qualalio.android.fragment.calculator;

import android.view.View;

import ru.qualalio.android.fragment.calculator.datetimeintake.FragmentSelectDateTime;

public final class CargoOrDateTimeClickListener implements View.OnClickListener {
    public final int type;
    public final androidx.appcompat.app.AlertDialog dialog;

    public CargoOrDateTimeClickListener(androidx.appcompat.app.AlertDialog alertDialog, int i) {

        this.type = i;
        this.dialog = alertDialog;
    }

    @Override
    public final void onClick(View view) {
        switch (this.type) {
            case 0:
                this.dialog.dismiss();
                return;
            default:
                this.dialog.dismiss();
                return;
        }
    }
}
