/*
 * Forwards a view click to one of four handlers chosen by kind. Three kinds act on activities, and
 * every other kind dismisses an AlertDialog, which is why the target is held as Object.
 */
package ru.qualalio.android.activity;

import android.view.View;

// Shared click listener; kind picks the handler that runs.
public final class ObjectClickListener implements View.OnClickListener {
    public final int kind;
    public final Object target;

    public ObjectClickListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0:
                ((CancelSuspensionInfoActivity) target).finish();
                return;
            case 1:
                ((ChooseCounterPartsForRdActivity) target).onReceiverBlockClick(view);
                return;
            case 2:
                ((EditingInfoSignActivity) target).finish();
                return;
            default:
                ((androidx.appcompat.app.AlertDialog) target).dismiss();
                return;
        }
    }
}
