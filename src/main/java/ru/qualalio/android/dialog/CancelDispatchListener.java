package ru.qualalio.android.dialog;

import android.content.DialogInterface;

import ru.qualalio.android.fragment.calculator.main.FragmentCalculatorCargos;
import ru.qualalio.android.listeners.OnSuccessComplete;

/**
 * Cancel listener that dispatches on kind: 0 goes to the sign-all dialog's callback, and any other
 * value goes to the calculator cargos fragment.
 */
public final class CancelDispatchListener implements DialogInterface.OnCancelListener {
    public final int kind;
    public final Object target;

    public CancelDispatchListener(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    /**
     * Runs only when the dialog is cancelled, not on a plain dismiss.
     */
    public final void onCancel(DialogInterface dialogInterface) {
        switch (this.kind) {
            case 0:
                ((OnSuccessComplete) this.target).onComplete(false);
                return;
            default:
                return;
        }
    }
}
