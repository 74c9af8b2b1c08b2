/*
 * Handles a click inside an AlertDialog. With selector 0 the dialog and the clicked view go to
 * FragmentCargoDetails.dismissRedirectionDialog; with any other value the dialog is simply
 * dismissed.
 */
package ru.qualalio.android.fragment;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

import ru.qualalio.android.fragment.calculator.FragmentEditCargo;

/**
 * Ручной диспатч: View.OnClickListener -> ...
 * 0 — FragmentCargoDetails.dismissRedirectionDialog(target, view)
 * иначе — FragmentEditCargo.onOversizeCancelClick(target, view)
 */
public final class ClickListenerRouter implements View.OnClickListener {
    public final int selector;
    public final AlertDialog target;

    public ClickListenerRouter(AlertDialog target, int selector) {
        this.selector = selector;
        this.target = target;
    }

    @Override
    public final void onClick(View v) {
        switch (selector) {
            case 0:
                FragmentCargoDetails.dismissRedirectionDialog(target, v);
                break;
            default:
                // Only the dialog is touched on this path; the clicked view is ignored.
                target.dismiss();
                break;
        }
    }
}
