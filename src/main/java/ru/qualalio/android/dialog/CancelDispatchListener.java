package ru.qualalio.android.dialog;

import android.content.DialogInterface;

import ru.qualalio.android.fragment.calculator.main.FragmentCalculatorCargos;
import ru.qualalio.android.listeners.OnSuccessComplete;

/**
 * Cancel listener that dispatches on $t: 0 goes to the sign-all dialog's callback, and any other
 * value goes to the calculator cargos fragment.
 */
public final class CancelDispatchListener implements DialogInterface.OnCancelListener {
    public final /* synthetic */ int $t;
    public final /* synthetic */ Object f$0;

    public /* synthetic */ CancelDispatchListener(Object obj, int i) {
        this.$t = i;
        this.f$0 = obj;
    }

    /**
     * Runs only when the dialog is cancelled, not on a plain dismiss.
     */
    public final void onCancel(DialogInterface dialogInterface) {
        switch (this.$t) {
            case 0:
                ((OnSuccessComplete) this.f$0).onComplete(false);
                return;
            default:
                return;
        }
    }
}
