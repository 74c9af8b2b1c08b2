/*
 * Dialog button listener whose switch has only a default branch. For every type, it passes the
 * dialog and the pressed button index to cancelDialogAndFinish on the stored fragment.
 */
package ru.qualalio.android.fragment.calculator;

import android.content.DialogInterface;

import ru.qualalio.android.activity.base.BaseFragment;
import ru.qualalio.android.fragment.calculator.main.FragmentCargoCalcFullInfo;

public final class DialogClickListener implements DialogInterface.OnClickListener {
    public final int type;
    public final BaseFragment fragment;

    public DialogClickListener(BaseFragment baseFragment, int i) {

        this.type = i;
        this.fragment = baseFragment;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        switch (this.type) {
            // The stored BaseFragment must be a FragmentCargoCalcFullInfo, or this cast throws
            // ClassCastException on the first click.
            default:
                ((FragmentCargoCalcFullInfo) this.fragment).cancelDialogAndFinish(dialogInterface, i);
                return;
        }
    }
}
