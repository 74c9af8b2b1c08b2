package ru.qualalio.android.extensions;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

// Routes view clicks to the handler selected by idx.
public final class ViewClickDispatcher implements View.OnClickListener {

    public final AlertDialog dialog;

    public final int idx;

    public ViewClickDispatcher(final AlertDialog dialog, final int idx) {
        this.idx = idx;
        this.dialog = dialog;
    }

    /**
     * Every idx dismisses the dialog: 0 is the info dialog, 1 the price check dialog and every
     * other value the address dialog.
     */
    @Override
    public final void onClick(final View view) {
        switch (this.idx) {
              case 0: {
                  this.dialog.dismiss();
                  break;
              }
              case 1: {
                  this.dialog.dismiss();
                  break;
              }
              default: {
                  this.dialog.dismiss();
                  break;
              }
        }
    }
}
