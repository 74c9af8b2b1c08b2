/*
 * Turns RecyclerView scroll events into estimated scroll offsets for a list whose position 0 is a
 * header, and forwards them to a HeaderScrollCallback. The header and first row heights are
 * measured once, when those views are first laid out, and cached. Offsets for later positions
 * assume every row has the first row's height. Each event reports onScroll, then a directional
 * callback based on the sign of dy, plus onScrollHeaderZone while the header is first visible.
 */
package ui.scroll;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public final class HeaderScrollListener extends RecyclerView.OnScrollListener {
    public HeaderScrollCallback callback;

    /**
     * A value of 0 means not measured yet; once nonzero, neither height is measured again, even if
     * the view later changes size.
     */
    public int headerHeight;
    public int itemHeight;

    public HeaderScrollListener(HeaderScrollCallback callback) {
        this.callback = callback;
    }

    /**
     * Метод вызывается в процессе скроллинга списка.
     */
    @Override
    public final void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        // Either view is null when its position is not laid out, such as after scrolling past it,
        // so measurement waits for a later event.
        View headerViewChild = recyclerView.getLayoutManager().findViewByPosition(0);
        View firstItemViewChild = recyclerView.getLayoutManager().findViewByPosition(1);
        if (headerHeight == 0 && headerViewChild != null)
            headerHeight = headerViewChild.getHeight();
        if (itemHeight == 0 && firstItemViewChild != null)
            itemHeight = firstItemViewChild.getHeight();

        // Позиция самого первого видимого элемента на экране.
        int position = ((LinearLayoutManager) recyclerView.getLayoutManager()).findFirstVisibleItemPosition();
        // findFirstVisibleItemPosition returns -1 when nothing is laid out, and in that case no
        // callback fires.
        if (position >= 0) {
            View topView = recyclerView.getLayoutManager().findViewByPosition(position);
            if (topView != null) {
                int scroll;
                if (position == 0) {
                    // The header's top is zero or negative once scrolled, so abs gives the hidden
                    // pixels; a top of -60 gives 60.
                    scroll = Math.abs(topView.getTop());
                    if (callback != null)
                        callback.onScrollHeaderZone(recyclerView, (LinearLayoutManager) recyclerView.getLayoutManager(), scroll);
                } else {
                    // Example from this formula: header 200, rows 100, position 3, top -40 gives
                    // 200 + 200 + 40 = 440. A height still at 0 drops out of the sum.
                    scroll = headerHeight + (itemHeight * (position - 1)) - topView.getTop();
                }

                // Fires for header and rows alike, before the directional callbacks; every
                // callback call checks for a null callback first.
                if (callback != null)
                    callback.onScroll(
                            recyclerView,
                            (LinearLayoutManager) recyclerView.getLayoutManager(),
                            scroll,
                            position,
                            ((LinearLayoutManager) recyclerView.getLayoutManager()).findLastVisibleItemPosition());

                // With dy of 0, as RecyclerView reports after a layout change, only onScroll (and
                // onScrollHeaderZone at the header) fire.
                if (Math.abs(dy) > 0) {
                    if (dy > 0) { // Скроллинг вверх (списка)
                        if (callback != null)
                            callback.onScrollUp(
                                    recyclerView,
                                    (LinearLayoutManager) recyclerView.getLayoutManager(),
                                    Math.abs(dy),
                                    position,
                                    ((LinearLayoutManager) recyclerView.getLayoutManager()).findLastVisibleItemPosition());
                    } else { // Скроллинг вниз (списка)
                        if (callback != null)
                            callback.onScrollDown(
                                    recyclerView,
                                    (LinearLayoutManager) recyclerView.getLayoutManager(),
                                    Math.abs(dy),
                                    position,
                                    ((LinearLayoutManager) recyclerView.getLayoutManager()).findLastVisibleItemPosition());
                    }
                }
            }
        }

    }

}
