package listhelpers;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Scroll listener for a list with a LinearLayoutManager; after each scroll it reports the first
 * and last visible positions and the height of the first visible row (0 when the list is empty).
 */
public class LinearScrollListener extends RecyclerView.OnScrollListener {

    private final ListScrollCallback callback;

    public LinearScrollListener(ListScrollCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        // Throws ClassCastException unless the layout manager is a LinearLayoutManager or a
        // subclass such as GridLayoutManager.
        LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
        if (layoutManager == null) {
            return;
        }
        // Both are RecyclerView.NO_POSITION when no row is visible; findViewByPosition then gives
        // null and the height passed is 0.
        int first = layoutManager.findFirstVisibleItemPosition();
        int last = layoutManager.findLastVisibleItemPosition();
        View firstView = layoutManager.findViewByPosition(first);
        // Only the first visible row is measured; rows of other heights are not taken into
        // account.
        callback.onScroll(recyclerView, layoutManager, first, last, firstView != null ? firstView.getHeight() : 0);
    }
}
