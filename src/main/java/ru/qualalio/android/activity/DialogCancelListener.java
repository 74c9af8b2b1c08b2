/*
 * Dialog-cancel listener that sends one of two activities back when the server-load error dialog
 * is cancelled, chosen by the kind code.
 */
package ru.qualalio.android.activity;

import androidx.appcompat.app.AppCompatActivity;

import ru.qualalio.android.activity.delivery.duu.DuuDeliverySummaryActivity;
import ru.qualalio.android.helper.DialogServerLoadError;

public final class DialogCancelListener implements DialogServerLoadError.DialogCanceled {
    // Selects which activity is sent back
    public final int kind;
    public final AppCompatActivity activity;

    public DialogCancelListener(AppCompatActivity activity, int i) {
        this.kind = i;
        this.activity = activity;
    }

    @Override
    public final void onDialogCanceled() {
        int i = this.kind;
        AppCompatActivity activity = this.activity;
        switch (i) {
            case 0:
                ((SmsInputActivity) activity).onBackPressed();
                return;
            // Every kind other than 0 falls through to the delivery summary screen.
            default:
                ((DuuDeliverySummaryActivity) activity).onBackPressed();
                return;
        }
    }
}
