/*
 * Adapts a list of warehouse entries for a RecyclerView, showing each entry's name, phone, HTML
 * address, distance from a given point in kilometres, and a working-time status computed from a
 * branch list. setModels supplies the data and location together and triggers a full refresh.
 * setListener registers a callback that gets the content position and model of a tapped row.
 * Header and footer counts are zero, so every row is a content row. onDestroy drops the held
 * references.
 */
package ru.qualalio.android.adapter;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.yandex.mapkit.geometry.Point;

import java.text.DecimalFormat;
import java.util.List;

import ru.qualalio.android.R;
import ru.qualalio.android.adapter.recyclerview.BaseRecyclerViewAdapter;
import ru.qualalio.android.adapter.recyclerview.BaseViewHolder;
import ru.qualalio.android.db.models.BranchModel;
import ru.qualalio.android.db.models.WarehouseModel;

import geo.DistanceCalculator;

public class DepartmentsAdapter extends BaseRecyclerViewAdapter {

    public interface Listener {
        void onClick(int position, WarehouseModel model);
    }

    /**
     * Comes from the RecyclerView and is used while binding for the km label and the work-time
     * text, so rows must be bound before onDestroy clears it.
     */
    private Context context;
    private List<BranchModel> branchModelList;
    private List<WarehouseModel> warehouseModelList;
    private Point location;
    private Listener listener;

    public DepartmentsAdapter(RecyclerView recyclerView) {
        context = recyclerView.getContext();
    }

    // content

    @Override
    public int getContentItemCount() {
        // A null list counts as zero rows, so the adapter can be attached before setModels is
        // called.
        return warehouseModelList != null ? warehouseModelList.size() : 0;
    }

    @Override
    public void onBindContentItemViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Any holder that is not a PointViewHolder is left unbound.
        if (holder instanceof PointViewHolder)
            ((PointViewHolder) holder).onBind(position, warehouseModelList.get(position));
    }

    @Override
    public RecyclerView.ViewHolder onCreateContentItemViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView attaches the row view itself.
        return new PointViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_point, parent, false));
    }

    public class PointViewHolder extends BaseViewHolder<WarehouseModel> {

        @BindView(R.id.title)
        public TextView title;
        @BindView(R.id.address)
        public TextView address;
        @BindView(R.id.distance)
        public TextView distance;
        @BindView(R.id.phone)
        public TextView phone;
        @BindView(R.id.fragment_departments_list_item_current_status_open_tv)
        public TextView fragmentDepartmentsListItemCurrentStatusOpenTv;

        /**
         * Holds the last bound entry so that onClick can pass it to the listener.
         */
        private WarehouseModel model;

        public PointViewHolder(View view) {
            super(view, false);
        }

        @Override
        public void onBind(int position, WarehouseModel model) {
            super.onBind(position, model);

            this.model = model;
            phone.setText(model.getTelephone());
            title.setText(model.getDivisionName());
            // The address text may contain HTML markup, which is rendered as styled text here.
            address.setText(Html.fromHtml(model.getAddress()));

            // Without a location the distance is set to an empty string, so a recycled row does
            // not keep an old distance.
            if (location != null) {
                // The pattern always keeps at least one integer digit and exactly one decimal
                // digit. For example, 3.456 is shown as "3.5" and 0.04 is shown as "0.0", followed
                // by a space and the km string.
                DecimalFormat df = new DecimalFormat("#0.0");
                distance.setText(df.format(
                        DistanceCalculator.distance(
                                model.getLat(), model.getLon(),
                                location.getLatitude(), location.getLongitude(),
                                "K")) + " " + context.getResources().getString(R.string.km));
            }
            else distance.setText("");

            // The status line is written only when a branch list has been provided through
            // setModels.
            if (branchModelList != null)
                fragmentDepartmentsListItemCurrentStatusOpenTv.setText(model.getWorkTime(context, branchModelList));

        }

        @OnClick(R.id.clickableView)
        public void onClick(View view) {
            // If no listener is set, the tap is ignored.
            if (listener != null)
                listener.onClick(getContentItemPosition(this), model);
        }
    }

    // header

    @Override
    public int getHeaderItemCount() {
        // No header rows are shown, so the header bind and create methods below do nothing.
        return 0;
    }

    @Override
    public void onBindHeaderItemViewHolder(RecyclerView.ViewHolder holder, int position) {

    }

    @Override
    public RecyclerView.ViewHolder onCreateHeaderItemViewHolder(ViewGroup parent, int viewType) {
        return null;
    }

    // footer

    @Override
    public int getFooterItemCount() {
        // No footer rows are shown, which leaves the footer methods empty.
        return 0;
    }

    @Override
    public void onBindFooterItemViewHolder(RecyclerView.ViewHolder holder, int position) {

    }

    @Override
    public RecyclerView.ViewHolder onCreateFooterItemViewHolder(ViewGroup parent, int viewType) {
        return null;
    }

    // API

    public void onDestroy() {
        if (warehouseModelList != null) warehouseModelList = null;
        location = null;
        context = null;
        listener = null;
    }

    public DepartmentsAdapter setModels(List<WarehouseModel> warehouseModelList, List<BranchModel> branchModelList, Point location) {
        this.location = location;
        // A different previous list is emptied in place before it is replaced. Passing the same
        // instance again skips the clear, which would otherwise empty the new data too.
        if (this.warehouseModelList != null && this.warehouseModelList != warehouseModelList) this.warehouseModelList.clear();
        this.warehouseModelList = warehouseModelList;
        this.branchModelList = branchModelList;
        // A full refresh is used because both the rows and the location used for distances may
        // have changed.
        notifyDataSetChanged();
        // Returning this lets setModels and setListener be chained.
        return this;
    }

    public List<WarehouseModel> getModels() {
        // Returns the adapter's own list instance, so changes made by the caller show up on the
        // next bind.
        return warehouseModelList;
    }

    public DepartmentsAdapter setListener(Listener listener) {
        this.listener = listener;
        return this;
    }

}
