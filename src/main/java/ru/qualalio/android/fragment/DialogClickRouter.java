/*
 * Routes a dialog button press to a fragment handler chosen by the selector. With 0, the fragment,
 * dialog and button index go to the static ConfirmationDialog handler, which accepts any Fragment.
 * With any other value the target must be a FragmentSelectDateTime, and its cancel handler gets
 * the dialog and index.
 */
package ru.qualalio.android.fragment;

import android.content.DialogInterface;

import androidx.fragment.app.Fragment;

import ru.qualalio.android.fragment.calculator.datetimeintake.FragmentSelectDateTime;

/**
 * Ручной диспатч: DialogInterface.OnClickListener -> ...
 * 0 — FragmentExtendedPersonalAreaDocumentCamera.ConfirmationDialog.onButtonClick(target, dialog, which)
 * иначе — FragmentSelectDateTime.onAlertDialogCancel(target, dialog, which)
 */
public final class DialogClickRouter implements DialogInterface.OnClickListener {
    public final int selector;
    public final Fragment target;

    public DialogClickRouter(Fragment target, int selector) {
        this.selector = selector;
        this.target = target;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch (selector) {
            case 0:
                FragmentExtendedPersonalAreaDocumentCamera.ConfirmationDialog.onButtonClick(target, dialog, which);
                break;
            default:
                ((FragmentSelectDateTime) target).handleAlertDialogCancel(dialog, which);
                break;
        }
    }
}
