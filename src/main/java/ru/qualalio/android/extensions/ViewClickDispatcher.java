package ru.qualalio.android.extensions;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

import ru.qualalio.android.fragment.FragmentCargoCheckPrice;
import ru.qualalio.android.fragment.calculator.FragmentSelectAddress;

// Routes view clicks to the handler selected by idx.
public final class ViewClickDispatcher implements View.OnClickListener {

    public final AlertDialog dialog;

    public final int idx;

    public ViewClickDispatcher(final AlertDialog dialog, final int idx) {
        this.idx = idx;
        this.dialog = dialog;
    }

    /**
     * idx 0 dismisses, 1 goes to the price check handler; every other value falls through to the
     * address handler.
     */
    @Override
    public final void onClick(final View view) {
        switch (this.idx) {
              case 0: {
                  CommonKt.dismissDialog(this.dialog, view);
                  break;
              }
              case 1: {
                  FragmentCargoCheckPrice.onDialogViewClick(this.dialog, view);
                  break;
              }
              default: {
                  FragmentSelectAddress.setupCalculatorCalleeAddress(this.dialog, view);
                  break;
              }
        }
    }
}
