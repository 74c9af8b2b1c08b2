/*
 * Dialog button listener that forwards the dialog and the index of the pressed button to
 * onMoreClicked on the stored target. Target must be an OptionalServiceView for the cast to
 * succeed, and every type value takes the same path.
 */
package ru.qualalio.android.fragment.calculator.main;

import android.content.DialogInterface;

import ru.qualalio.android.view.OptionalServiceView;

public final class OptionalServiceDialogListener implements DialogInterface.OnClickListener {
    public final int type;
    public final Object target;

    public OptionalServiceDialogListener(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch (this.type) {
            default:
                ((OptionalServiceView) this.target).onMoreClicked(dialog, which);
                return;
        }
    }
}
