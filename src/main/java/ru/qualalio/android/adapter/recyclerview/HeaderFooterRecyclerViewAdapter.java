package ru.qualalio.android.adapter.recyclerview;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

/**
 * View types are split into ranges: headers use 0 to 999, footers 1000 to 1999 and content 2000 to
 * 2999. Each subclass type, from 0 to 999, is shifted by its section offset.
 */
public abstract class HeaderFooterRecyclerViewAdapter extends RecyclerView.Adapter<BaseViewHolder> {

    /* This adapter distinguishes three subsets of items:
     * header items, content items, and footer items. */

    private static final int HEADER_VIEW_TYPE_OFFSET = 0;
    /**
     * The footer offset is 1000, the same as VIEW_TYPE_MAX_COUNT. A larger type limit would make
     * the header and footer ranges overlap.
     */
    private static final int FOOTER_VIEW_TYPE_OFFSET = 1000;
    private static final int CONTENT_VIEW_TYPE_OFFSET = 2000;
    private static final int VIEW_TYPE_MAX_COUNT = 1000;

    /**
     * These counts are cached in getItemCount, and the position methods below use them. They are
     * stale until RecyclerView calls getItemCount after a data change.
     */
    private int headerItemCount;
    private int contentItemCount;
    private int footerItemCount;

    public HeaderFooterRecyclerViewAdapter() {

    }

    @Override
    public final BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Removes the section offset again, so each factory gets back the type it returned. For
        // example, 2003 becomes content type 3.
        if (viewType >= HEADER_VIEW_TYPE_OFFSET && viewType < FOOTER_VIEW_TYPE_OFFSET) {
            return onCreateHeaderItemViewHolder(parent, viewType - HEADER_VIEW_TYPE_OFFSET);
        } else if (viewType >= FOOTER_VIEW_TYPE_OFFSET && viewType < CONTENT_VIEW_TYPE_OFFSET) {
            return onCreateFooterItemViewHolder(parent, viewType - FOOTER_VIEW_TYPE_OFFSET);
        } else if (viewType >= CONTENT_VIEW_TYPE_OFFSET && viewType < CONTENT_VIEW_TYPE_OFFSET + VIEW_TYPE_MAX_COUNT) {
            return onCreateContentItemViewHolder(parent, viewType - CONTENT_VIEW_TYPE_OFFSET);
        }

        // Reached only for a type of 3000 or more, or a negative one, which getItemViewType never
        // produces.
        throw new IllegalStateException();
    }

    @Override
    public final void onBindViewHolder(BaseViewHolder holder, int position) {
        // The count > 0 checks let an empty section fall through to the next one. With 0 headers
        // and 0 content items, every position is a footer.
        if (headerItemCount > 0 && position < headerItemCount) {
            onBindHeaderItemViewHolder(holder, position);
        } else if (contentItemCount > 0 && position - headerItemCount < contentItemCount) {
            onBindContentItemViewHolder(holder, position - headerItemCount);
        } else {
            // Example: 1 header and 4 content items make position 6 footer index 1.
            int footerIndex = position - headerItemCount - contentItemCount;
            onBindFooterItemViewHolder(holder, footerIndex);
        }
    }

    @Override
    public final int getItemCount() {
        // Refreshing the cached counts here is the only point where they change.
        headerItemCount = getHeaderItemCount();
        contentItemCount = getContentItemCount();
        footerItemCount = getFooterItemCount();

        return headerItemCount + contentItemCount + footerItemCount;
    }

    @Override
    public final int getItemViewType(int position) {
        if (headerItemCount > 0 && position < headerItemCount) {
            // validateViewType throws for a subclass type outside 0 to 999. That keeps the offset
            // sums from moving into another section's range.
            return validateViewType(getHeaderItemViewType(position)) + HEADER_VIEW_TYPE_OFFSET;
        } else if (contentItemCount > 0 && position - headerItemCount < contentItemCount) {
            return validateViewType(getContentItemViewType(position - headerItemCount)) + CONTENT_VIEW_TYPE_OFFSET;
        } else {
            int footerIndex = position - headerItemCount - contentItemCount;
            return validateViewType(getFooterItemViewType(footerIndex)) + FOOTER_VIEW_TYPE_OFFSET;
        }
    }

    /**
     * Returns the number of header items.
     */
    public abstract int getHeaderItemCount();

    /**
     * Provides a new view holder for a header item view.
     */
    public abstract BaseViewHolder onCreateHeaderItemViewHolder(ViewGroup parent, int viewType);

    /**
     * Displays data at the specified position.
     */
    public abstract void onBindHeaderItemViewHolder(BaseViewHolder holder, int position);

    /**
     * Returns the type of the header item view to be inflated as returned by
     * {@link #onCreateHeaderItemViewHolder(ViewGroup, int)}.
     * <p/>
     * @param position The item position for which to determine the view type
     * in the range [0, {@link #getHeaderItemCount()}).
     * @return The constant integer view type in the range [0, VIEW_TYPE_MAX_COUNT).
     * The default implementation always returns <code>0</code>.
     * @see #getItemViewType(int)
     */
    public int getHeaderItemViewType(int position) {
        return 0;
    }

    /**
     * Returns the number of footer items.
     */
    public abstract int getFooterItemCount();

    /**
     * Provides a new view holder for a footer item view.
     */
    public abstract BaseViewHolder onCreateFooterItemViewHolder(ViewGroup parent, int viewType);

    /**
     * Displays data at the specified position.
     */
    public abstract void onBindFooterItemViewHolder(BaseViewHolder holder, int position);

    /**
     * Returns the type of the footer item view to be inflated as returned by
     * {@link #onCreateFooterItemViewHolder(ViewGroup, int)}.
     * <p/>
     * @param position The item position for which to determine the view type
     * in the range [0, {@link #getFooterItemCount()}).
     * @return The constant integer view type in the range [0, VIEW_TYPE_MAX_COUNT).
     * The default implementation always returns <code>0</code>.
     * @see #getItemViewType(int)
     */
    public int getFooterItemViewType(int position) {
        return 0;
    }

    /**
     * Returns the number of content items.
     */
    public abstract int getContentItemCount();

    /**
     * Provides a new view holder for a content item view.
     */
    public abstract BaseViewHolder onCreateContentItemViewHolder(ViewGroup parent, int viewType);

    /**
     * Displays data at the specified position.
     */
    public abstract void onBindContentItemViewHolder(BaseViewHolder holder, int position);

    /**
     * Returns the type of the content item view to be inflated as returned by
     * {@link #onCreateContentItemViewHolder(ViewGroup, int)}.
     * <p/>
     * @param position The item position for which to determine the view type
     * in the range [0, {@link #getContentItemCount()}).
     * @return The constant integer view type in the range [0, VIEW_TYPE_MAX_COUNT).
     * The default implementation always returns <code>0</code>.
     * @see #getItemViewType(int)
     */
    public int getContentItemViewType(int position) {
        return 0;
    }

    @Override
    public void onViewRecycled(BaseViewHolder holder) {
        holder.onViewRecycled();
    }

    /**
     * The upper bound is exclusive, so 1000 is rejected even though the message reads as if it
     * were allowed.
     */
    private int validateViewType(int viewType) {
        if (viewType < 0 || viewType >= VIEW_TYPE_MAX_COUNT) {
            throw new IllegalStateException("viewType must be between 0 and " + VIEW_TYPE_MAX_COUNT);
        }

        return viewType;
    }
}
