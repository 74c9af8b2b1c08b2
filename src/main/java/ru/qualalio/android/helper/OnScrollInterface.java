/*
 * Callback for RecyclerView scroll progress, given the last visible item position, the total item
 * count and a scroll counter.
 */
package ru.qualalio.android.helper;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public interface OnScrollInterface {

    void onScroll(RecyclerView recyclerView, LinearLayoutManager layoutManager, int lastVisibleItem, int totalItemCount, int onScrollCount);

}
