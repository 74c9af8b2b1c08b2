/*
 * Callback base for HeaderScrollListener with empty default bodies, so subclasses override only
 * the events they need.
 */
package ui.scroll;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public abstract class HeaderScrollCallback {

    public void onScroll(RecyclerView recyclerView, LinearLayoutManager linearLayoutManager, int scrolledDistance, int firstVisibleItemPosition, int lastVisibleItemPosition) {}
    /**
     * `scroll` is the pixel distance the header has moved above the top, reported only while
     * position 0 is the first visible item.
     */
    public void onScrollHeaderZone(RecyclerView recyclerView, LinearLayoutManager linearLayoutManager, int scroll) {}
    /**
     * The listener calls onScrollUp for positive dy and onScrollDown for negative dy, passing the
     * absolute distance.
     */
    public void onScrollUp(RecyclerView recyclerView, LinearLayoutManager linearLayoutManager, int visibleDistance, int firstVisibleItemPosition, int lastVisibleItemPosition) {}
    public void onScrollDown(RecyclerView recyclerView, LinearLayoutManager linearLayoutManager, int visibleDistance, int firstVisibleItemPosition, int lastVisibleItemPosition) {}
}
