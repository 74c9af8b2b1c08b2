/*
 * Shows a received Throwable in a DialogServerLoadError. The switch has only a default branch, so
 * the selector is stored but every value, negatives included, leads to the same show call.
 */
package ru.qualalio.android.fragment;

import io.reactivex.functions.Consumer;

import ru.qualalio.android.helper.DialogServerLoadError;

/**
 * Ручной диспатч: (Throwable) -> DialogServerLoadError.show(throwable)
 */
public final class ErrorDialogConsumer implements Consumer {
    public final int selector;
    public final DialogServerLoadError dialog;

    public ErrorDialogConsumer(DialogServerLoadError dialog, int selector) {
        this.selector = selector;
        this.dialog = dialog;
    }

    @Override
    public final void accept(Object throwable) {
        switch (selector) {
            default:
                // A value that is not a Throwable fails the cast with ClassCastException before
                // the dialog is shown.
                dialog.show((Throwable) throwable);
                break;
        }
    }
}
