/*
 * Lays out children the same way as its parent, but logs and swallows index and state errors
 * thrown during layout, which leaves that pass unfinished.
 */
package by.soldeto.lib.helper.recyclerview.smoothscroll;

import android.content.Context;
import android.util.Log;

import androidx.recyclerview.widget.RecyclerView;

public class WrapContentLinearLayoutManager extends SmoothScrollLinearLayoutManager {

    public WrapContentLinearLayoutManager(Context context, int orientation) {
        super(context, orientation);
    }

    @Override
    public final void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        try {
            // Any other exception type still propagates.
            super.onLayoutChildren(recycler, state);
        } catch (IndexOutOfBoundsException | IllegalStateException e) {
            Log.e("probe", "meet a IOOBE in RecyclerView");
        }
    }
}
