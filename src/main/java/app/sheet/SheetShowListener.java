/*
 * Handles the dialog show event for a bottom sheet fragment. Once the dialog is shown, it finds
 * the sheet container view, clears that view's background and notifies each of the fragment's
 * listeners, passing the fragment's tag.
 */
package app.sheet;

import android.app.Dialog;
import android.content.DialogInterface;
import android.view.View;

import java.util.Iterator;

import ru.qualalio.android.R;
import ru.evtatia.sdk.gui.widgetV2.dialog.YmBaseBottomSheetDialogFragment;

public final class SheetShowListener implements DialogInterface.OnShowListener {
    /**
     * Supplies the dialog, the listener collection and the tag that is passed on.
     */
    public final YmBaseBottomSheetDialogFragment fragment;

    public SheetShowListener(final YmBaseBottomSheetDialogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onShow(final DialogInterface dialogInterface) {
        final YmBaseBottomSheetDialogFragment fragment = this.fragment;
        final int ignoredValue = YmBaseBottomSheetDialogFragment.classLoadMarker;
        final Dialog dialog = fragment.getDialog();
        // Listeners are notified only when both the dialog and the container view are found.
        if (dialog != null) {
            final View viewById = dialog.findViewById(R.id.design_bottom_sheet);
            if (viewById != null) {
                viewById.setBackground(null);
                // A listener that edits the list during this loop throws
                // ConcurrentModificationException.
                final Iterator<SheetListener> iterator = fragment.listeners.iterator();
                while (iterator.hasNext()) {
                    iterator.next().onShow(fragment.getTag());
                }
            }
        }
    }
}
