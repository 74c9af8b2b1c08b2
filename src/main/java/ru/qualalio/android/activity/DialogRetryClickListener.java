/*
 * Runs a screen's retry logic when the server error dialog's retry button is pressed. The callback
 * gets no arguments, so the stored activity and kind alone decide what runs.
 */
package ru.qualalio.android.activity;

import androidx.appcompat.app.AppCompatActivity;

import ru.qualalio.android.activity.delivery.duu.DuuDeliverySummaryActivity;
import ru.qualalio.android.helper.DialogServerLoadError;

// Shared retry listener; kind picks the screen whose retry handler runs.
public final class DialogRetryClickListener implements DialogServerLoadError.DialogServerErrorRetryButtonClicked {
    public final int kind;
    public final AppCompatActivity target;

    public DialogRetryClickListener(AppCompatActivity target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void buttonClicked() {
        // Only kind 0 is matched; any other value re-runs the delivery calculation and terms
        // loading on a DuuDeliverySummaryActivity.
        switch (kind) {
            case 0:
                ((SmsInputActivity) target).showDialogIfOffline();
                return;
            default:
                ((DuuDeliverySummaryActivity) target).calculateDeliveryAndLoadTransportationTermsAndFillUi();
                return;
        }
    }
}
