/*
 * Shows a paged list of cargo requests (OCR objects) in a RecyclerView, with an optional loading
 * row inside the list. Callers feed pages through setModels, and a null entry appended by
 * addLoadingFooter stands for the loading row. getContentItemViewType maps the last position to
 * the loading type while isLoadingAdded is set, and removeLoadingFooter takes that null back out.
 * CargoViewHolder fills each cargo row from its OCR and sends row and menu clicks to the Listener
 * through the static listenerOf accessor. onDestroy releases the list and listener, after which
 * the adapter reports no content.
 */
package ru.qualalio.android.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;

import butterknife.BindView;

import by.soldeto.lib.view.Circle;

import java.util.ArrayList;
import java.util.List;

import ru.qualalio.android.R;
import ru.qualalio.android.adapter.recyclerview.BaseRecyclerViewAdapter;
import ru.qualalio.android.adapter.recyclerview.BaseViewHolder;
import ru.qualalio.android.data.models.CounterPartDataForView;
import ru.qualalio.android.helper.FormatHelper;
import ru.qualalio.android.network.model2.response.OCR;
import ui.scroll.StubViewFactory;

public class MyCargosRequestsAdapter extends BaseRecyclerViewAdapter {
    /**
     * Content view types. onCreateContentItemViewHolder builds a holder only for these two;
     * TYPE_FOOTER is returned for the footer section.
     */
    private static final int VIEW_TYPE_ITEM = 2;
    private static final int VIEW_TYPE_LOADING = 3;
    private static final int TYPE_FOOTER = 1;

    /**
     * Holds the cargo entries plus the null loading placeholder when one is added. It is replaced
     * only by null, in onDestroy, which keeps the ArrayList cast in clear() valid.
     */
    private List<OCR> models = new ArrayList<>();
    private Listener listener;
    /**
     * True while the last list entry is the loading placeholder; getContentItemViewType depends on
     * it.
     */
    private boolean isLoadingAdded = false;

    /**
     * Ignores null, so the null loading placeholder enters the list only through addLoadingFooter.
     */
    private void add(OCR model) {
        if(model != null) {
            models.add(model);
            notifyDataSetChanged();
        }
    }

    public void addLoadingFooter() {
        isLoadingAdded = true;
        // The null entry takes a content position of its own, so getContentItemCount counts it.
        models.add(null);
        notifyDataSetChanged();
    }

    /**
     * Resets the loading flag along with the list, so no position is reported as loading
     * afterwards. trimToSize also releases the backing array's spare capacity.
     */
    public void clear() {
        isLoadingAdded = false;
        models.clear();
        ((ArrayList<OCR>) models).trimToSize();
        notifyDataSetChanged();
    }

    /**
     * Removes the entry only when it is the null loading placeholder; a cargo at that index stays.
     * A negative index, such as -1 from an empty list, is skipped, while an index past the end
     * throws from List.get.
     */
    public void remove(int index) {
        if(index > -1 && models.get(index) == null) {
            models.remove(index);
            notifyContentItemRemoved(index);
        }
    }

    /**
     * Removes whatever entry is at index, cargo or placeholder, guarded only against a negative
     * index.
     */
    public void removeItem(int index) {
        if(index > -1) {
            models.remove(index);
            notifyContentItemRemoved(index);
        }
    }

    /**
     * Clears the flag before removing, then drops the last entry if it is null. On an empty list
     * the index is -1 and nothing happens.
     */
    public void removeLoadingFooter() {
        isLoadingAdded = false;
        remove(models.size() - 1);
    }

    /**
     * Binds one cargo row. The matching ViewBinding class fills its view fields when the holder is
     * created.
     */
    public class CargoViewHolder extends BaseViewHolder<OCR> {

        @BindView(R.id.cityFrom) public TextView cityFrom;
        @BindView(R.id.cityTo) public TextView cityTo;
        @BindView(R.id.stateText) public TextView stateText;
        @BindView(R.id.from) public TextView from;
        @BindView(R.id.state) public Circle state;
        @BindView(R.id.fromToContainer) public View fromToContainer;
        @BindView(R.id.trackingNumber) public TextView trackingNumber;
        @BindView(R.id.menu) public ImageView menu;
        @BindView(R.id.trackIcon) public ImageView trackIcon;
        @BindView(R.id.item_cargo_root_fl) public FrameLayout item_cargo_root_fl;

        public CargoViewHolder(View itemView) {
            super(itemView, false);
        }

        @Override
        public void onBind(int i, OCR item) {
            super.onBind(i, item);

            Context context = itemView.getContext();
            // Left, top and right padding use the horizontal dimension. The bottom uses the
            // vertical dimension, except at the last list index. With three cargos, positions 0
            // and 1 get the vertical bottom padding and position 2 the horizontal one. When a
            // loading placeholder sits at the end, no cargo is at the last index.
            itemView.setPadding(
                    (int) context.getResources().getDimension(R.dimen.catalog_item_horizontal_padding),
                    (int) context.getResources().getDimension(R.dimen.catalog_item_horizontal_padding),
                    (int) context.getResources().getDimension(R.dimen.catalog_item_horizontal_padding),
                    (int) context.getResources().getDimension(i != modelsOf(MyCargosRequestsAdapter.this).size() - 1 ? R.dimen.catalog_item_vertical_padding : R.dimen.catalog_item_horizontal_padding));

            // A null item is the loading placeholder and leaves the row as it is.
            if (item != null) {
                // The status text and circle are hidden for every cargo bound here.
                stateText.setVisibility(View.GONE);
                state.setVisibility(View.GONE);

                // The tracking number is shown, formatted by FormatHelper.formatTvelwedigitString,
                // only when the cargo index is non-empty.
                if(!TextUtils.isEmpty(item.getCargo().getIndex())){
                    trackingNumber.setText(FormatHelper.formatTvelwedigitString(item.getCargo().getIndex()));
                    trackingNumber.setVisibility(View.VISIBLE);
                } else {
                    trackingNumber.setVisibility(View.GONE);
                }

                String from_ = item.getCargo().getSourceDepartment().getTown().getTownName();
                if(!TextUtils.isEmpty(from_)) {
                    cityFrom.setText(from_);
                    fromToContainer.setVisibility(View.VISIBLE);
                } else {
                    cityFrom.setText("");
                    fromToContainer.setVisibility(View.GONE);
                }

                // This check runs after the source town check and sets the container's visibility
                // again, so the target town decides the final state. An empty source with a
                // non-empty target still shows the container, with a blank cityFrom.
                String to_ = item.getCargo().getTargetDepartment().getTown().getTownName();
                if(!TextUtils.isEmpty(to_)) {
                    cityTo.setText(to_);
                    fromToContainer.setVisibility(View.VISIBLE);
                } else {
                    fromToContainer.setVisibility(View.GONE);
                }

                // getReceiverName returns null when there is no receiver. TextUtils.isEmpty treats
                // null like an empty string, so the line is hidden.
                String receiverName = getReceiverName(item);
                if(!TextUtils.isEmpty(receiverName)){
                    from.setText(receiverName);
                    from.setVisibility(View.VISIBLE);
                } else {
                    from.setVisibility(View.GONE);
                }

                trackIcon.setVisibility(View.GONE);

                // Both listeners capture this bind's item, so they stay tied to that row until it
                // is bound again. The menu reads the holder's current position at click time.
                item_cargo_root_fl.setOnClickListener(v -> onCargoClick(item, v));
                menu.setOnClickListener(v -> listenerOf(MyCargosRequestsAdapter.this).onClickMenu(getAdapterPosition(), item));
            }
        }

        /**
         * Builds the display name through CounterPartDataForView from the receiver counterpart, or
         * returns null when no receiver is set.
         */
        private String getReceiverName(OCR item) {
            String receiverName = null;
            if (item.getCargo().getCounterparts().getReceiver() != null) {
                receiverName = CounterPartDataForView.create(item.getCargo().getCounterparts().getReceiver(), false).getName();
            }
            return receiverName;
        }

        /**
         * Forwards the order captured at bind time to the adapter's listener.
         */
        public void onCargoClick(OCR order, View view) {
            listenerOf(MyCargosRequestsAdapter.this).onClick(order);
        }

        @Override
        public void onViewRecycled() {
            super.onViewRecycled();
        }
    }

    /**
     * Holder for the loading row. It shows the inflated item_loading layout and binds no data of
     * its own.
     */
    public class LoadingViewHolder extends BaseViewHolder {
        public LoadingViewHolder(View view) {
            super(view, false);
        }

        @Override
        public void onBind(int i, Object item) {
            super.onBind(i, item);
        }

        @Override
        public void onViewRecycled() {
            super.onViewRecycled();
        }
    }

    @Override
    public int getHeaderItemCount() {
        return 0;
    }

    @Override
    public void onBindHeaderItemViewHolder(RecyclerView.ViewHolder viewHolder, int position) {

    }

    @Override
    public RecyclerView.ViewHolder onCreateHeaderItemViewHolder(ViewGroup viewGroup, int viewType) {
        // Builds a blank spacer whose height is the ab_tab_size dimension converted to pixels.
        Context context = viewGroup.getContext();
        return StubViewFactory.createVerticalStubViewHolder(context, (int) context.getResources().getDimension(R.dimen.ab_tab_size));
    }

    @Override
    public int getContentItemCount() {
        // Counts the loading placeholder too, and returns 0 after onDestroy has set the list to
        // null.
        return models != null ? models.size() : 0;
    }

    @Override
    public int getContentItemViewType(int position) {
        // With models [a, b, null] and the flag set, position 2 is the loading type and positions
        // 0 and 1 are cargo rows. With the flag cleared, all three are cargo rows.
        return (position == models.size() - 1 && isLoadingAdded) ? VIEW_TYPE_LOADING : VIEW_TYPE_ITEM;
    }

    @Override
    public RecyclerView.ViewHolder onCreateContentItemViewHolder(ViewGroup viewGroup, int viewType) {
        switch(viewType) {
            case VIEW_TYPE_ITEM:
                return new CargoViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_cargo, viewGroup, false));
            case VIEW_TYPE_LOADING:
                return new LoadingViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_loading, viewGroup, false));
        }

        return null;
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onBindContentItemViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        // Loading holders get no binding here, and a null model is skipped, so a cargo holder
        // never receives the placeholder.
        if(viewHolder instanceof CargoViewHolder) {
            CargoViewHolder holder = (CargoViewHolder) viewHolder;
            OCR model = models.get(i);

            if(model != null) {
                holder.onBind(i, model);
            }
        }
    }

    @Override
    public int getFooterItemCount() {
        // footerVisible is a private boolean that starts false; there is one footer only while it
        // is true.
        return footerVisible ? 1 : 0;
    }

    @Override
    public int getFooterItemViewType(int position) {
        return TYPE_FOOTER;
    }

    @Override
    public RecyclerView.ViewHolder onCreateFooterItemViewHolder(ViewGroup viewGroup, int viewType) {
        return StubViewFactory.createVerticalStubViewHolder(viewGroup.getContext(), R.dimen.main_bottom_bar_height);
    }

    @Override
    public void onBindFooterItemViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        Context context = viewHolder.itemView.getContext();
        // Replaces the footer's layout params with full width and the bottom bar height converted
        // to pixels.
        viewHolder.itemView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) context.getResources().getDimension(R.dimen.main_bottom_bar_height)));
    }

    public List<OCR> getModels() {
        return models;
    }

    /**
     * Appends a page to the list, clearing it first when firstPage is true. A null page changes
     * nothing but still triggers a full refresh. The loading flag is left as it was.
     */
    public MyCargosRequestsAdapter setModels(List<OCR> models, boolean firstPage) {
        if(models != null) {
            if(firstPage) {
                this.models.clear();
            }

            this.models.addAll(models);
        }

        notifyDataSetChanged();
        return this;
    }

    private boolean footerVisible;

    public MyCargosRequestsAdapter setListener(Listener listener) {
        this.listener = listener;
        return this;
    }

    /**
     * Static accessors that CargoViewHolder uses to reach the adapter's listener and list.
     */
    public static Listener listenerOf(MyCargosRequestsAdapter adapter) {
        return adapter.listener;
    }

    public static List modelsOf(MyCargosRequestsAdapter adapter) {
        return adapter.models;
    }

    /**
     * Receives row clicks. onClickMenu gets the holder's adapter position and the order; onClick
     * gets only the order.
     */
    public interface Listener {
        void onClickMenu(int position, OCR order);

        void onClick(OCR order);
    }

    /**
     * Releases the list and listener. Afterwards getContentItemCount returns 0, and listenerOf
     * returns null to any click that still reaches it.
     */
    public void onDestroy() {
        if(models != null) {
            models.clear();
            models = null;
        }

        listener = null;
    }
}
