/*
 * Renders a paged list of cargo records on BaseRecyclerViewAdapter, which splits adapter positions
 * into header, content and footer sections. Content rows come from models. setModelsFirstPage
 * replaces the list and refreshes everything, while addModels appends and announces only the new
 * range. Each bound row shows the route cities, the status, the tracking code with a search
 * fragment in bold, and either the cargo description or the receiver name. The footer has at most
 * one item, a loading row switched by setFooterVisible. Row clicks reach a Listener with the
 * position and cargo code, and onDestroy releases the list, listener and load controller.
 */
package ru.qualalio.android.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.text.Html;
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
import java.util.Objects;

import paging.LoadNextController;

import ru.qualalio.android.R;
import ru.qualalio.android.adapter.recyclerview.BaseRecyclerViewAdapter;
import ru.qualalio.android.adapter.recyclerview.BaseViewHolder;
import ru.qualalio.android.adapter.recyclerview.LoadingViewHolder;
import ru.qualalio.android.db.models.CargoDataModel;
import ru.qualalio.android.db.models.CargoInfoModel;
import ru.qualalio.android.db.models.ReceiverBranchModel;
import ru.qualalio.android.db.models.ReceiverModel;
import ru.qualalio.android.helper.FormatHelper;

import ui.scroll.StubViewFactory;

import app.utils.Assertions;

public class CargosAdapter extends BaseRecyclerViewAdapter {

    /**
     * Footer position 0 gets the loading row, and any later footer position gets a bottom-bar
     * spacer.
     */
    private static final int TYPE_LOADING = 0;
    private static final int TYPE_FOOTER = 1;
    private Listener listener;
    private List<CargoDataModel> models = new ArrayList<>();
    private LoadingViewHolder loadingViewHolder;
    /**
     * Notified every time a content row is bound.
     */
    private LoadNextController needLoadNextController = new LoadNextController();
    /**
     * The fragment of the tracking code to show in bold, replaced with each first page.
     */
    private String partOfCodeForBold;
    /**
     * Passed to the loading row each time it is bound.
     */
    private boolean loadingInProgress = false;
    /**
     * Chooses the row layout when a holder is created and the status visibility when a row is
     * bound. Holders that already exist keep the layout they were created with.
     */
    public boolean isShowStatus = true;
    public boolean showTypeOfCargo = false;
    private boolean footerVisible;
    /**
     * Zero means the tracking number keeps the colour from its layout; any other value is a colour
     * resource id.
     */
    private int customCargoCodeTextColorRes = 0;

    public CargosAdapter addModels(List<CargoDataModel> cargoModels) {
        int size = models.size();
        models.addAll(cargoModels);
        // Inserted rows start after the header rows and the old models. For example, with no
        // header and 20 models, adding 10 announces positions 20 to 29.
        notifyItemRangeInserted(getHeaderItemCount() + size, cargoModels.size());
        return this;
    }

    @Override
    public RecyclerView.ViewHolder onCreateHeaderItemViewHolder(ViewGroup parent, int headerItemType) {
        // Header rows are blank vertical spacers as tall as the ab_tab_size dimension.
        return StubViewFactory.createVerticalStubViewHolder(parent.getContext(), (int) parent.getContext().getResources().getDimension(R.dimen.ab_tab_size));
    }

    @Override
    public void onBindHeaderItemViewHolder(RecyclerView.ViewHolder headerViewHolder, int position) {
    }

    @Override
    public RecyclerView.ViewHolder onCreateContentItemViewHolder(ViewGroup parent, int contentItemType) {
        return new CargoViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(isShowStatus ? R.layout.item_cargo : R.layout.item_cargo_whitebg, parent, false));
    }

    @Override
    public void onBindContentItemViewHolder(RecyclerView.ViewHolder contentViewHolder, int position) {
        needLoadNextController.onItemBound();
        if (contentViewHolder instanceof CargoViewHolder) {
            CargoViewHolder cargoViewHolder = (CargoViewHolder) contentViewHolder;
            // The position indexes models directly, so it counts content rows only.
            cargoViewHolder.onBind(position, models.get(position));

            Context context = contentViewHolder.itemView.getContext();
            View itemView = cargoViewHolder.itemView;
            int defaultHorizontalPadding = (int) context.getResources().getDimension(R.dimen.catalog_item_horizontal_padding);
            int defaultVerticalPadding = (int) context.getResources().getDimension(R.dimen.catalog_item_vertical_padding);

            // The first row uses the horizontal padding as its top padding and the last row uses
            // it as its bottom padding. The other edges get the vertical padding. For example,
            // with 5 rows, row 0 has a wider top and row 4 a wider bottom, and a single row has
            // both.
            int topPadding = position == 0 ? defaultHorizontalPadding : defaultVerticalPadding;
            int bottomPadding = position == getContentItemCount() - 1 ? defaultHorizontalPadding : defaultVerticalPadding;

            itemView.setPadding(defaultHorizontalPadding, topPadding, defaultHorizontalPadding, bottomPadding);
        }
    }

    @Override
    public int getContentItemViewType(int contentPosition) {
        // Every content row shares one view type, so all holders use the same layout.
        return 0;
    }

    @Override
    public int getFooterItemCount() {
        return footerVisible ? 1 : 0;
    }

    @Override
    public int getFooterItemViewType(int footerPosition) {
        // Footer position 0 is the loading row, matching the single footer item that
        // getFooterItemCount allows.
        if (footerPosition == 0) {
            return TYPE_LOADING;
        }
        return TYPE_FOOTER;
    }

    @Override
    public RecyclerView.ViewHolder onCreateFooterItemViewHolder(ViewGroup parent, int footerItemType) {
        if (footerItemType == TYPE_LOADING) {
            return new LoadingViewHolder(Assertions.inflate(parent.getContext(), R.layout.loading_view));
        } else {
            return StubViewFactory.createVerticalStubViewHolder(parent.getContext(), R.dimen.main_bottom_bar_height);
        }

    }

    @Override
    public void onBindFooterItemViewHolder(RecyclerView.ViewHolder footerViewHolder, int position) {
        if (footerViewHolder instanceof LoadingViewHolder) {
            // The bound loading holder is kept by the adapter until onDestroy clears it.
            loadingViewHolder = (LoadingViewHolder) footerViewHolder;
            loadingViewHolder.bind(loadingInProgress);
        } else {
            // Spacer footers get a full-width layout with a height taken from
            // main_bottom_bar_height each time they are bound.
            footerViewHolder.itemView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    (int) footerViewHolder.itemView.getContext().getResources().getDimension(R.dimen.main_bottom_bar_height)));
        }
    }

    @Override
    public int getContentItemCount() {
        // models is null after onDestroy, and the count is then 0.
        return models != null ? models.size() : 0;
    }

    @Override
    public int getHeaderItemCount() {
        return 0;
    }

    /**
     * After this call getContentItemCount reports 0 and clicks are no longer forwarded.
     */
    public void onDestroy() {
        if (models != null) {
            models.clear();
            models = null;
        }
        loadingViewHolder = null;
        listener = null;
        needLoadNextController = null;
    }

    public void setFooterVisible(boolean visible) {
        footerVisible = visible;
        // A full refresh is used because the number of footer items changes between 0 and 1.
        notifyDataSetChanged();
    }

    public void setModelsFirstPage(List<CargoDataModel> cargoModels, boolean loadMoreIsEnable, String partOfCodeForBold) {
        // The caller's list is copied into the existing one, and once the adapter is destroyed no
        // rows are stored.
        if (models != null) {
            models.clear();
            models.addAll(cargoModels);
        }
        this.partOfCodeForBold = partOfCodeForBold;
        // fails once the adapter has been destroyed
        Objects.requireNonNull(needLoadNextController);
        notifyDataSetChanged();
    }

    public List<CargoDataModel> getModels() {
        return models;
    }

    public class CargoViewHolder extends BaseViewHolder<CargoDataModel> {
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
         * Held so onClick can report the cargo code; it is cleared when the holder is recycled.
         */
        private CargoDataModel model;

        public CargoViewHolder(View itemView) {
            super(itemView, false);
        }

        @Override
        public void onViewRecycled() {
            this.model = null;
            super.onViewRecycled();
        }

        @Override
        public void onBind(int position, CargoDataModel cargoModel) {
            super.onBind(position, cargoModel);
            this.model = cargoModel;
            // Holders are reused, so the menu and track icon are hidden again on every bind.
            menu.setVisibility(View.GONE);
            trackIcon.setVisibility(View.GONE);
            Context context = itemView.getContext();
            boolean isStatusVisible = true;
            // The status is shown only when the status string is non-empty. Even then,
            // isShowStatus can still hide it.
            if (cargoModel.getCargoInfoModel() != null && cargoModel.getCargoInfoModel().getCargoStatus() != null &&
                    cargoModel.getCargoInfoModel().getCargoStatus().length() > 0) {
                stateText.setText(cargoModel.getCargoInfoModel().getShortCargoStatus());
                CargoInfoModel.CargoStatus status = cargoModel.getCargoInfoModel().getCargoStatusTypped(context);
                state.setColorResId(status.getColorResId());
                stateText.setVisibility(isShowStatus ? View.VISIBLE : View.GONE);
                state.setVisibility(isShowStatus ? View.VISIBLE : View.GONE);
            } else {
                isStatusVisible = false;
            }

            if (!isStatusVisible) {
                stateText.setVisibility(View.GONE);
                state.setVisibility(View.GONE);
                // The colour is reset to transparent so a recycled row does not keep the previous
                // cargo's status colour.
                state.setColorResId(R.color.transparent);
            }

            if (cargoModel.getCargoModel() != null && cargoModel.getCargoModel().getCode() != null &&
                    cargoModel.getCargoModel().getCode().length() > 0) {
                String part = FormatHelper.formatTvelwedigitString(partOfCodeForBold);
                String formattedCode = FormatHelper.formatTvelwedigitString(cargoModel.getCargoModel().getCode());
                // String.replace wraps every occurrence of the formatted fragment. For example, a
                // fragment of "45" in "12 45 67 45" makes both "45" groups bold before
                // Html.fromHtml renders the tags.
                String html = formattedCode.replace(part, "<b>" + part + "</b>");
                trackingNumber.setText(Html.fromHtml(html));

                trackingNumber.setVisibility(View.VISIBLE);
            } else {
                trackingNumber.setVisibility(View.GONE);
            }

            String cityF = cargoModel.getSenderModel().getCity();
            if (cityF != null && cityF.length() > 0) {
                cityFrom.setText(cityF);
                fromToContainer.setVisibility(View.VISIBLE);
            } else {
                cityFrom.setText("");
                fromToContainer.setVisibility(View.GONE);
            }


            ReceiverModel receiverModel = cargoModel.getReceiverModel();

            ReceiverBranchModel receiverBranchModel = receiverModel.getReceiverBranchModel();

            // This check runs after the sender check and decides the final visibility of the
            // container. With a sender city but no receiver branch city, the whole from-to block
            // is hidden.
            if (receiverBranchModel != null && !TextUtils.isEmpty(receiverBranchModel.getCity())) {
                cityTo.setText(receiverBranchModel.getCity());
                fromToContainer.setVisibility(View.VISIBLE);
            } else {
                fromToContainer.setVisibility(View.GONE);
            }
            // Shows the cargo description instead of the receiver name, and hides the line when
            // the chosen text is missing or empty.
            if (showTypeOfCargo) {
                if (cargoModel.getCargoModel().getDescription() != null) {
                    if (!cargoModel.getCargoModel().getDescription().equals("")) {
                        from.setText(cargoModel.getCargoModel().getDescription());
                        from.setVisibility(View.VISIBLE);
                    } else {
                        from.setVisibility(View.GONE);
                    }
                } else {
                    from.setVisibility(View.GONE);
                }
            } else {
                if (receiverModel.getReceiver() != null && receiverModel.getReceiver().length() > 0) {
                    from.setText(receiverModel.getReceiver());
                    from.setVisibility(View.VISIBLE);
                } else {
                    from.setVisibility(View.GONE);
                }
            }

            // Applied only when a custom colour has been set. The value goes through getColor, so
            // it must be a colour resource id.
            if (customCargoCodeTextColorRes != 0) {
                trackingNumber.setTextColor(trackingNumber.getContext().getResources().getColor(customCargoCodeTextColorRes));
            }
        }

        @OnClick
        public void onClick(View v) {
            // No listener is set before setListener or after onDestroy, and clicks are then
            // ignored.
            if (listener != null) {
                // getContentItemPosition converts the holder's adapter position into a content
                // index for the listener.
                listener.onClick(getContentItemPosition(this), model.getCargoModel().getCode());
            }
        }
    }

    /**
     * Expects a colour resource id, not a colour value. Only rows bound afterwards pick it up.
     */
    public void setCustomCargoCodeTextColor(int color) {
        customCargoCodeTextColorRes = color;
    }

    public CargosAdapter setListener(Listener listener) {
        this.listener = listener;
        return this;
    }

    /**
     * Changes the status visibility at the next bind, but the layout only for holders created
     * afterwards.
     */
    public void setShowStatus(boolean showStatus) {
        isShowStatus = showStatus;
    }

    public void setShowTypeOfCargo(boolean show) {
        showTypeOfCargo = show;
    }

    public interface Listener {
        /**
         * The second argument is the clicked cargo's code.
         */
        void onClick(int position, String model);
    }
}
