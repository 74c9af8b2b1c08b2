/*
 * Triggers loading of more items as a RecyclerView with a LinearLayoutManager nears its end. Each
 * scroll compares the remaining items with a threshold and calls loadMoreItems; mLoading then
 * stays true until the total item count rises above the total recorded earlier, which blocks
 * repeat requests. reset restores the starting state for a new list.
 */
package ru.qualalio.android.adapter.recyclerview;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public abstract class PaginationScrollListener extends RecyclerView.OnScrollListener {
    private int mPreviousTotal = 0;
    private boolean mLoading = true;
    private int mVisibleThreshold = -1;

    public PaginationScrollListener() {
        super();
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        int lastShownVisibleItemIndex = findLastVisibleItemPosition(recyclerView);
        int firstShownVisibleItemIndex  = findFirstVisibleItemPosition(recyclerView);
        int visibleItemCount = lastShownVisibleItemIndex - firstShownVisibleItemIndex;

        // The threshold takes the visible span (last minus first visible position) when it is
        // unset, at most 1, or smaller than the span; positions 3 to 10 visible give 7.
        if(mVisibleThreshold <=1 || mVisibleThreshold < visibleItemCount) {
            mVisibleThreshold = visibleItemCount;
        }

        int totalItemCount = recyclerView.getLayoutManager().getItemCount();

        // When the view holds more children than the manager reports items, one child is left out
        // of the count.
        int visibleChildCount = (recyclerView.getChildCount() > totalItemCount) ?
                recyclerView.getChildCount() - 1 : recyclerView.getChildCount();

        int firstVisibleItem = findFirstVisibleItemPosition(recyclerView);

        if (mLoading && (totalItemCount > mPreviousTotal)) {
            mLoading = false;
            mPreviousTotal = totalItemCount;
        }

        // Example: 20 items, 8 children, first visible 5, threshold 7 gives 12 <= 12, so loading
        // starts. The last check keeps a list that fits on screen from requesting more.
        if (!mLoading && (totalItemCount - visibleChildCount)
                <= (firstVisibleItem + mVisibleThreshold) && totalItemCount != visibleChildCount) {
            mLoading = true;
            loadMoreItems();
        } else {
            // If the subclass reports no load in progress, it is asked to remove its loading
            // indicator.
            if (!isLoading()) removeLoading();
        }
    }

    /**
     * Call when the data is replaced so the next growth from zero items unlocks loading again.
     */
    public void reset() {
        mLoading = true;
        mPreviousTotal = 0;
        mVisibleThreshold = -1;
    }

    public abstract void loadMoreItems();

    public abstract void removeLoading();

    public abstract boolean isLoading();

    /**
     * Both helpers cast the layout manager, so one that is not a LinearLayoutManager throws
     * ClassCastException.
     */
    private int findFirstVisibleItemPosition(RecyclerView recyclerView) {
        return ((LinearLayoutManager) recyclerView.getLayoutManager())
                .findFirstVisibleItemPosition();
    }

    private int findLastVisibleItemPosition(RecyclerView recyclerView) {
        return ((LinearLayoutManager) recyclerView.getLayoutManager())
                .findLastVisibleItemPosition();
    }
}
