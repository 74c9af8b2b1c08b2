// Stand-in for the SDKs' bottom sheet base (the vendor GUI kit, not rebuilt): a material bottom sheet
// that tells its listeners when it is shown (through the app's SheetShowListener) and dismissed.
package ru.evtatia.sdk.gui.widgetV2.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;

import java.util.ArrayList;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import app.sheet.SheetListener;
import app.sheet.SheetShowListener;

public class YmBaseBottomSheetDialogFragment extends BottomSheetDialogFragment {
    /** Read by the app's sheet listener to load the class. */
    public static int classLoadMarker;

    public final ArrayList<SheetListener> listeners = new ArrayList<>();

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        dialog.setOnShowListener(new SheetShowListener(this));
        return dialog;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        for (SheetListener listener : listeners) {
            listener.onDismiss(getTag());
        }
    }
}
