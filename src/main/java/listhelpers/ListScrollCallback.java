package listhelpers;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Told after each scroll which rows of a linear list are visible and how tall a row is.
 */
public interface ListScrollCallback {
    /**
     * Positions are RecyclerView.NO_POSITION when no row is visible, and itemHeight is then 0.
     */
    void onScroll(RecyclerView recyclerView, LinearLayoutManager layoutManager, int firstItemPos, int lastItemPos, int itemHeight);
}
