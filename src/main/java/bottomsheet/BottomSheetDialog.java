package bottomsheet;

import android.content.Context;

/**
 * The dialog a BottomSheetMenuBuilder builds: a material bottom sheet holding the menu list.
 */
public class BottomSheetDialog extends com.google.android.material.bottomsheet.BottomSheetDialog {

    /**
     * Adds nothing to the material dialog; it gives the builder a type of its own.
     */
    public BottomSheetDialog(Context context) {
        super(context);
    }
}
