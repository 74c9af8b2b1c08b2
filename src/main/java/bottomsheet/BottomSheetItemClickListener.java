package bottomsheet;

import android.view.MenuItem;

/**
 * Told which item of a bottom sheet menu was tapped.
 */
public interface BottomSheetItemClickListener {
    /**
     * Called on the main thread, before itemListener and before the sheet is dismissed.
     */
    void onBottomSheetItemClick(MenuItem item);
}
