package ru.qualalio.android.adapter.recyclerview;

public interface BaseViewHolderInterface<T> {
    /**
     * Binds the item at the given position to this holder.
     */
    void onBind(int position, T model);

    /**
     * Called when the holder is recycled, so it can release whatever it kept while bound.
     */
    void onViewRecycled();
}
