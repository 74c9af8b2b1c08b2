/*
 * Shows a list of cargo entries in a RecyclerView on top of a base adapter that splits positions
 * into header, content and footer sections; the header count is always zero. Callers push data
 * with setModels, show or hide a footer row with setFooterVisible, and bracket page loads with
 * addLoadingFooter and removeLoadingFooter. The loading row is a null entry at the end of the
 * list, and it is recognised only while the isLoadingAdded flag is set. CargoViewHolder fills a
 * row from its model, derives a status label and colour, and reports taps through Listener.
 * onDestroy releases the list, context and listener.
 */
package ru.qualalio.android.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import by.soldeto.lib.view.Circle;

import java.util.ArrayList;
import java.util.List;

import lombok.Data;

import ru.qualalio.android.R;
import ru.qualalio.android.adapter.recyclerview.BaseRecyclerViewAdapter;
import ru.qualalio.android.adapter.recyclerview.BaseViewHolder;
import ru.qualalio.android.db.models.MyCargoModel;
import ru.qualalio.android.enumType.ClientCargoActionType;
import ru.qualalio.android.helper.FormatHelper;
import ru.qualalio.android.network.model2.response.ClientCargoAction;

import ui.scroll.StubViewFactory;

public class MyCargosAdapter extends BaseRecyclerViewAdapter {

    /**
     * Content types 2 and 3 differ from the footer type 1, so onCreateContentItemViewHolder can
     * tell cargo rows from the loading row.
     */
    private static final int VIEW_TYPE_ITEM = 2;
    private static final int VIEW_TYPE_LOADING = 3;
    private static final int TYPE_FOOTER = 1;

    private Listener listener;
    /**
     * Created once as an ArrayList and only set to null again in onDestroy; clear relies on this
     * for its ArrayList cast. While the loading row shows, the last entry is null.
     */
    private List<MyCargoModel> models = new ArrayList<>();

    private Context context;
    private boolean footerVisible;
    /**
     * When true, the last entry of models is the null placeholder that getContentItemViewType
     * turns into the loading row.
     */
    private boolean isLoadingAdded = false;

    public MyCargosAdapter(RecyclerView recyclerView) {
        context = recyclerView.getContext();
    }

    public MyCargosAdapter setListener(Listener listener) {
        this.listener = listener;
        return this;
    }

    /**
     * With clear false the entries are appended, as for a next page; with clear true they replace
     * the list. A null list leaves the data unchanged but still triggers a full refresh. Entries
     * appended while the loading placeholder is present land after it.
     */
    public MyCargosAdapter setModels(List<MyCargoModel> models, boolean clear) {
        if (models != null) {
            if (clear) {
                this.models.clear();
            }
            this.models.addAll(models);
        }
        notifyDataSetChanged();
        return this;
    }

    @Override
    public int getHeaderItemCount() {
        return 0;
    }

    @Override
    public int getFooterItemCount() {
        return footerVisible ? 1 : 0;
    }

    @Override
    public int getContentItemCount() {
        return models != null ? models.size() : 0;
    }

    @Override
    public void onBindHeaderItemViewHolder(RecyclerView.ViewHolder holder, int position) {

    }

    @Override
    public void onBindFooterItemViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Gives the footer row full width and the height of the bottom bar dimension, truncated to
        // whole pixels.
        holder.itemView.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT,
                (int) context.getResources().getDimension(
                        R.dimen.main_bottom_bar_height)));
    }

    @Override
    public int getContentItemViewType(int position) {
        // Example: with models [A, B, null] and the flag set, position 2 is VIEW_TYPE_LOADING and
        // positions 0 and 1 are VIEW_TYPE_ITEM. With the flag clear, every position is
        // VIEW_TYPE_ITEM.
        return (position == models.size() - 1 && isLoadingAdded) ? VIEW_TYPE_LOADING : VIEW_TYPE_ITEM;
    }

    @Override
    public void onBindContentItemViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The loading row's holder is a LoadingViewHolder, so it fails this check and its null
        // entry is never bound. The null check below covers a null entry reaching a cargo holder.
        if (holder instanceof CargoViewHolder) {
            CargoViewHolder vh = (CargoViewHolder) holder;
            MyCargoModel model = models.get(position);
            if (model != null) {

                vh.onBind(position, model);

                // Left, top and right use the horizontal padding. The bottom uses the horizontal
                // padding only for the last list entry and the vertical padding otherwise.
                // Example: with three cargo models, positions 0 and 1 get the vertical bottom
                // padding and position 2 the horizontal one. While the placeholder is last, the
                // last real cargo row gets the vertical padding.
                vh.itemView.setPadding((int) context.getResources().getDimension(
                        R.dimen.catalog_item_horizontal_padding),
                        (int) context.getResources().getDimension(
                                R.dimen.catalog_item_horizontal_padding),
                        (int) context.getResources().getDimension(
                                R.dimen.catalog_item_horizontal_padding),
                        (int) (position == models.size() - 1 ?
                                context.getResources().getDimension(R.dimen.catalog_item_horizontal_padding)
                                : context.getResources().getDimension(R.dimen.catalog_item_vertical_padding)));
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateHeaderItemViewHolder(ViewGroup parent, int viewType) {
        return StubViewFactory.createVerticalStubViewHolder(context, (int) context.getResources().getDimension(R.dimen.ab_tab_size));
    }

    @Override
    public RecyclerView.ViewHolder onCreateFooterItemViewHolder(ViewGroup parent, int viewType) {
        return StubViewFactory.createVerticalStubViewHolder(context, R.dimen.main_bottom_bar_height);
    }

    @Override
    public RecyclerView.ViewHolder onCreateContentItemViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder vh;
        // Any other view type yields null instead of a holder.
        switch (viewType) {
            case VIEW_TYPE_ITEM:
                vh = new CargoViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_cargo, parent, false));
                break;
            case VIEW_TYPE_LOADING:
                vh = new LoadingViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_loading, parent, false));
                break;
            default:
                return null;
        }
        return vh;
    }

    @Override
    public int getFooterItemViewType(int position) {
        return TYPE_FOOTER;
    }

    /**
     * add ignores null, so this sets the flag and appends a null placeholder row directly; the
     * loading view type then falls on that placeholder.
     */
    public void addLoadingFooter() {
        isLoadingAdded = true;
        models.add(null);
        notifyDataSetChanged();
    }

    /**
     * The flag is cleared even when nothing is removed. remove deletes the last entry only if it
     * is null; on an empty list the index is -1 and nothing happens.
     */
    public void removeLoadingFooter() {
        isLoadingAdded = false;

        remove(models.size() - 1);
    }

    /**
     * A null cargo is ignored and no refresh is sent.
     */
    private void add(MyCargoModel cargo) {
        if (cargo != null) {
            models.add(cargo);
            notifyDataSetChanged();
        }
    }

    // Removes the entry only when it is an empty (null) placeholder
    public void remove(int position) {
        // The position > -1 test runs first, so the -1 from an empty list never reaches get. A
        // position at or past the size makes get throw IndexOutOfBoundsException.
        if ((position > -1) && (models.get(position) == null)) {
            models.remove(position);
            notifyContentItemRemoved(position);
        }
    }

    /**
     * Removes whatever entry sits at the position, cargo or placeholder, and leaves isLoadingAdded
     * unchanged. The notification uses a content-relative position.
     */
    public void removeItem(int position) {
        if ((position > -1)) {
            models.remove(position);
            notifyContentItemRemoved(position);
        }
    }

    /**
     * Compares by order number, not by identity, so two model objects with equal order numbers
     * count as the same cargo. It dereferences every entry, so the list must hold no null
     * placeholder when this runs.
     */
    private boolean isExistInList(MyCargoModel model) {
        for (MyCargoModel m : models) {
            if (m.getOrderNumber().equals(model.getOrderNumber()))
                return true;
        }
        return false;
    }

    /**
     * Holds the loading row; its overrides only defer to BaseViewHolder.
     */
    public class LoadingViewHolder extends BaseViewHolder {

        public LoadingViewHolder(View itemView) {
            super(itemView, false);
        }

        @Override
        public void onBind(int position, Object object) {
            super.onBind(position, object);
        }

        @Override
        public void onViewRecycled() {
            super.onViewRecycled();
        }
    }

    /**
     * Both callbacks get the content position and the holder's current model, which is null once
     * the holder has been recycled.
     */
    public interface Listener {
        void onClick(int position, MyCargoModel model);

        void onClickMenu(int position, MyCargoModel model);
    }

    public class CargoViewHolder extends BaseViewHolder<MyCargoModel> {

        @BindView(R.id.cityFrom)
        public TextView cityFrom;
        @BindView(R.id.cityTo)
        public TextView cityTo;
        @BindView(R.id.stateText)
        public TextView stateText;
        @BindView(R.id.from)
        public TextView from;
        @BindView(R.id.state)
        public Circle state;
        @BindView(R.id.fromToContainer)
        public View fromToContainer;
        @BindView(R.id.trackingNumber)
        public TextView trackingNumber;
        @BindView(R.id.menu)
        public ImageView menu;
        @BindView(R.id.trackIcon)
        public ImageView trackIcon;

        /**
         * The last model passed to onBind, cleared on recycling. The click handlers and the status
         * helpers read it.
         */
        private MyCargoModel model;

        public CargoViewHolder(View itemView) {
            super(itemView, false);
        }

        @Override
        public void onViewRecycled() {
            model = null;
            super.onViewRecycled();
        }

        @Override
        public void onBind(int position, MyCargoModel model) {
            super.onBind(position, model);
            this.model = model;

            if (model == null)
                return;

            // Runs only for a non-empty cargo status. Otherwise the text and circle are hidden and
            // the colour is reset to transparent, so a reused holder keeps nothing from its
            // previous row.
            if (model.getCargoStatus() != null && model.getCargoStatus().length() > 0) {
                StateTextAndColor stateTextAndColor = getStateTextAndColorWithClientAction();

                stateText.setText(stateTextAndColor.getText());
                stateText.setVisibility(View.VISIBLE);
                state.setColorResId(stateTextAndColor.getColor());
                state.setVisibility(View.VISIBLE);
            } else {
                stateText.setVisibility(View.GONE);
                state.setVisibility(View.GONE);
                state.setColorResId(R.color.transparent);
            }
            // Each view's visibility is set on every bind because holders are reused across rows.
            // The tracking code is formatted and set even when its view is hidden.
            trackingNumber.setVisibility(!TextUtils.isEmpty(model.getCode()) ? View.VISIBLE : View.GONE);
            trackingNumber.setText(FormatHelper.formatTvelwedigitString(model.getCode()));

            fromToContainer.setVisibility(!TextUtils.isEmpty(model.getSenderCity()) ? View.VISIBLE : View.GONE);
            cityFrom.setText(model.getSenderCity());

            fromToContainer.setVisibility(!TextUtils.isEmpty(model.getReceiverCity()) ? View.VISIBLE : View.GONE);
            cityTo.setText(model.getReceiverCity());

            from.setVisibility(!TextUtils.isEmpty(model.getReceiverTitle()) ? View.VISIBLE : View.GONE);
            from.setText(model.getReceiverTitle());

            trackIcon.setVisibility(model.isTracked() ? View.VISIBLE : View.GONE);
        }

        private StateTextAndColor getStateTextAndColorWithClientAction() {
            StateTextAndColor stateTextAndColor;
            // Only the first client action decides the label. A null or empty action list, or a
            // null first action, falls back to the cargo status.
            if (model.getClientActions() == null || model.getClientActions().isEmpty() || model.getClientActions().get(0) == null) {
                stateTextAndColor = getStateTextAndColorByStatus();
            } else {
                stateTextAndColor = getStateTextAndColorWithClientAction(model.getClientActions().get(0));
            }
            return stateTextAndColor;
        }

        private StateTextAndColor getStateTextAndColorByStatus() {
            StateTextAndColor stateTextAndColor;
            String cargoStatus = model.getCargoStatus();

            int color;
            // The cargo status is non-empty here because onBind checks it before calling. Two
            // exact status strings get their own colours and any other value gets green. The text
            // is always the short status.
            switch (cargoStatus) {
                case "Требует подписания":
                    color = R.color.message_right_bg_color;
                    break;
                case "Обрабатывается":
                    color = R.color.yellow_status;
                    break;
                default:
                    color = R.color.green;
                    break;
            }

            stateTextAndColor = new StateTextAndColor(model.getShortCargoStatus(), color);
            return stateTextAndColor;
        }

        private StateTextAndColor getStateTextAndColorWithClientAction(ClientCargoAction clientCargoAction) {
            ClientCargoActionType clientCargoActionType = ClientCargoActionType.getByAlias(clientCargoAction.getAlias());

            StateTextAndColor stateTextAndColor;
            // Actions that need the client show the action name in the message colour, and waiting
            // actions show it in yellow. Any other action type shows the short cargo status in the
            // message colour.
            switch (clientCargoActionType) {
                case ONLINE_REGISTRATION:
                case REVIEW_FORWARDING_AGENT_INSTRUCTIONS:
                    stateTextAndColor = new StateTextAndColor(clientCargoAction.name, R.color.message_right_bg_color);
                    break;
                case WAITING_ONLINE_REGISTRATION:
                case WAITING_CARGO_CALCULATION:
                    stateTextAndColor = new StateTextAndColor(clientCargoAction.name, R.color.yellow_status);
                    break;
                default:
                    stateTextAndColor = new StateTextAndColor(model.getShortCargoStatus(), R.color.message_right_bg_color);
                    break;
            }
            return stateTextAndColor;
        }

        @OnClick(R.id.clickableView)
        public void onClick(View v) {
            // getContentItemPosition gives the position within the content section, the same index
            // used into models.
            if (listener != null)
                listener.onClick(getContentItemPosition(this), model);
        }

        @OnClick(R.id.menu)
        public void onClickMenu(View v) {
            if (listener != null)
                listener.onClickMenu(getContentItemPosition(this), model);
        }

        @Data
        public class StateTextAndColor {
            private String text;
            private int color;

            public StateTextAndColor(String text, int color) {

                this.text = text;
                this.color = color;
            }
        }
    }

    /**
     * Also resets the loading flag, so a later removeLoadingFooter removes nothing. trimToSize
     * releases the backing array's spare capacity.
     */
    public void clear() {
        isLoadingAdded = false;
        models.clear();
        ((ArrayList<MyCargoModel>) models).trimToSize();
        notifyDataSetChanged();
    }

    public List<MyCargoModel> getModels() {
        // Returns the internal list itself, which may end in the null placeholder. Changes made
        // through it send no notification.
        return models;
    }

    /**
     * Empties and drops the list; getContentItemCount then reports 0 through its null check.
     */
    public void onDestroy() {
        if (models != null) {
            models.clear();
            models = null;
        }
        context = null;
        listener = null;
    }

    public void setFooterVisible(boolean visible) {
        footerVisible = visible;
        // Sends a full refresh so the footer count and rows are recomputed.
        notifyDataSetChanged();
    }
}
