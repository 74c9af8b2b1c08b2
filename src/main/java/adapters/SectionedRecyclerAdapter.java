/*
 * Maps one flat list of adapter positions onto three sections in order (headers, then content,
 * then footers) and hands counting, view types, holder creation and binding to per-section hooks
 * with section-local positions. The RecyclerView overrides are final, so subclasses work only
 * through those hooks. Content hooks must be supplied; headers and footers default to none. Each
 * section's types are shifted into their own block, so a view type alone tells which section's
 * factory to call.
 */
package adapters;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

/**
 * RecyclerView adapter of three sections laid out in order: header items, content items and
 * footer items. Each section has its own count, view types (0 to 999) and holders.
 */
public abstract class SectionedRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Size of each section's block of view types: header types sit at 0..999, content at
     * 1000..1999 and footer at 2000..2999. Content type 3 becomes 1003 and footer type 5 becomes
     * 2005.
     */
    private static final int TYPES_PER_SECTION = 1000;
    private static final int HEADER_TYPE_OFFSET = 0;
    private static final int CONTENT_TYPE_OFFSET = TYPES_PER_SECTION;
    private static final int FOOTER_TYPE_OFFSET = 2 * TYPES_PER_SECTION;

    @Override
    public final int getItemCount() {
        return getHeaderItemCount() + getContentItemCount() + getFooterItemCount();
    }

    @Override
    public final int getItemViewType(int position) {
        // Counts are read on every call, so the mapping follows the current data. With 2 headers
        // and 3 contents, position 4 is content index 2 and position 5 is footer index 0.
        int headers = getHeaderItemCount();
        int contents = getContentItemCount();
        if (position < headers) {
            return HEADER_TYPE_OFFSET + checkType(getHeaderItemViewType(position));
        } else if (position < headers + contents) {
            return CONTENT_TYPE_OFFSET + checkType(getContentItemViewType(position - headers));
        }
        return FOOTER_TYPE_OFFSET + checkType(getFooterItemViewType(position - headers - contents));
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Decodes by range, undoing the offset added in getItemViewType: 1003 reaches the content
        // factory as type 3.
        if (viewType < CONTENT_TYPE_OFFSET) {
            return onCreateHeaderItemViewHolder(parent, viewType - HEADER_TYPE_OFFSET);
        } else if (viewType < FOOTER_TYPE_OFFSET) {
            return onCreateContentItemViewHolder(parent, viewType - CONTENT_TYPE_OFFSET);
        }
        return onCreateFooterItemViewHolder(parent, viewType - FOOTER_TYPE_OFFSET);
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        int headers = getHeaderItemCount();
        int contents = getContentItemCount();
        if (position < headers) {
            onBindHeaderItemViewHolder(holder, position);
        } else if (position < headers + contents) {
            onBindContentItemViewHolder(holder, position - headers);
        } else {
            onBindFooterItemViewHolder(holder, position - headers - contents);
        }
    }

    /**
     * Rejects a section-local type outside 0..999, since it would spill into another section's
     * block and reach the wrong factory.
     */
    private static int checkType(int type) {
        if (type < 0 || type >= TYPES_PER_SECTION) {
            throw new IllegalStateException("View type " + type + " is outside 0.." + (TYPES_PER_SECTION - 1));
        }
        return type;
    }

    public int getHeaderItemCount() {
        return 0;
    }

    /**
     * Each helper shifts a section-local position by the sizes of the sections before it.
     */
    public final void notifyContentItemRemoved(int position) {
        notifyItemRemoved(getHeaderItemCount() + position);
    }

    public final void notifyContentItemInserted(int position) {
        notifyItemInserted(getHeaderItemCount() + position);
    }

    /**
     * Footer helpers add the current content count, so the content data must already match what
     * the list shows when they are called.
     */
    public final void notifyFooterItemChanged(int position) {
        notifyItemChanged(getHeaderItemCount() + getContentItemCount() + position);
    }

    public final void notifyFooterItemInserted(int position) {
        notifyItemInserted(getHeaderItemCount() + getContentItemCount() + position);
    }

    public final void notifyFooterItemRemoved(int position) {
        notifyItemRemoved(getHeaderItemCount() + getContentItemCount() + position);
    }

    public final void notifyHeaderItemInserted(int position) {
        notifyItemInserted(position);
    }

    public final void notifyHeaderItemRemoved(int position) {
        notifyItemRemoved(position);
    }

    public abstract int getContentItemCount();

    public int getFooterItemCount() {
        return 0;
    }

    public int getHeaderItemViewType(int position) {
        return 0;
    }

    public int getContentItemViewType(int position) {
        return 0;
    }

    public int getFooterItemViewType(int position) {
        return 0;
    }

    /**
     * Reached only when a header position exists, that is when getHeaderItemCount is overridden
     * above 0 without this factory.
     */
    public RecyclerView.ViewHolder onCreateHeaderItemViewHolder(ViewGroup parent, int viewType) {
        throw new UnsupportedOperationException("No header items in " + getClass().getSimpleName());
    }

    public abstract RecyclerView.ViewHolder onCreateContentItemViewHolder(ViewGroup parent, int viewType);

    public RecyclerView.ViewHolder onCreateFooterItemViewHolder(ViewGroup parent, int viewType) {
        throw new UnsupportedOperationException("No footer items in " + getClass().getSimpleName());
    }

    public void onBindHeaderItemViewHolder(RecyclerView.ViewHolder holder, int position) {
    }

    public abstract void onBindContentItemViewHolder(RecyclerView.ViewHolder holder, int position);

    public void onBindFooterItemViewHolder(RecyclerView.ViewHolder holder, int position) {
    }
}
