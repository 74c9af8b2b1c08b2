/*
 * Reacts to the server-error dialog being cancelled, for one of two owners picked by index. With 0
 * it sends a FragmentMyCargosActiveArchive back, and with any other index it presses back on a
 * MainActivity.
 */
package ru.qualalio.android.fragment.main;

import ru.qualalio.android.activity.MainActivity;
import ru.qualalio.android.helper.DialogServerLoadError;

public final class DialogCanceledListener implements DialogServerLoadError.DialogCanceled {

    public final int index;
    public final Object target;

    public DialogCanceledListener(Object target, int index) {
        this.index = index;
        this.target = target;
    }

    @Override
    public final void onDialogCanceled() {
        switch (index) {
            // The target's runtime type must match the index, or the cast throws
            // ClassCastException.
            case 0:
                ((FragmentMyCargosActiveArchive) target).goBack();
                return;
            default:
                ((MainActivity) target).onBackPressed();
                return;
        }
    }
}
