/*
 * Click listener that runs one of four activity click handlers, chosen by the kind code. The
 * activity given must be of the type that its kind expects.
 */
package ru.qualalio.android.activity;

import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

public final class ClickListenerDispatcher implements View.OnClickListener {
    // Selects which activity click handler is invoked
    public final int kind;
    public final AppCompatActivity activity;

    public ClickListenerDispatcher(AppCompatActivity activity, int i) {
        this.kind = i;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                ((CancelSuspensionEnterCodeActivity) this.activity).doRequestCode();
                return;
            case 1:
                EditingInfoCalculationActivity.onLeftCancelClick((EditingInfoCalculationActivity) this.activity, view);
                return;
            case 2:
                ((SelectDateTimeActivity) this.activity).handleBackClick(view);
                return;
            // Any kind other than 0, 1 or 2 lands here, including negative values, and treats the
            // activity as a SuspensionSuccessfulActivity.
            default:
                ((SuspensionSuccessfulActivity) this.activity).onCheckStatusClick((SuspensionSuccessfulActivity) this.activity, view);
                return;
        }
    }
}
