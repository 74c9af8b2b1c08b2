/*
 * Forwards a view click to one of five activity handlers. The kind, fixed at construction, picks
 * the branch, and the stored activity is cast to the subclass that branch needs.
 */
package ru.qualalio.android.activity;

import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

// Shared click listener; kind picks the screen handler that runs.
public final class DialogButtonClickListener implements View.OnClickListener {
    public final int kind;
    /**
     * Typed as AppCompatActivity so that each branch can downcast it; a target of the wrong
     * subclass throws ClassCastException when clicked.
     */
    public final AppCompatActivity target;

    public DialogButtonClickListener(AppCompatActivity target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0:
                ((CancelSuspensionOrderActivity) target).finish();
                return;
            case 1:
                ((ChooseCounterPartsForRdActivity) target).onNewCounterAgentClick(view);
                return;
            case 2:
                ((EditingInfoSignActivity) target).openReviewCargoOrderActivity.onClick(view);
                return;
            case 3:
                ((SelectRedirectAddressActivity) target).onClearQueryClick(view);
                return;
            // Every kind other than 0 to 3 lands here and finishes a SuspensionEnterCodeActivity.
            default:
                ((SuspensionEnterCodeActivity) target).finish();
                return;
        }
    }
}
