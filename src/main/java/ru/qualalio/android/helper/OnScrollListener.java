/*
 * Implements onScroll as a no-op, so subclasses override it only when they need scroll events.
 */
package ru.qualalio.android.helper;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public abstract class OnScrollListener implements OnScrollInterface {
    @Override
    public void onScroll(RecyclerView recyclerView, LinearLayoutManager layoutManager, int lastVisibleItem, int totalItemCount, int onScrollCount) {

    }
}
