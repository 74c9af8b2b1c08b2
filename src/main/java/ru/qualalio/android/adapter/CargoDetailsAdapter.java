/*
 * Feeds a RecyclerView that shows one cargo's details in three bands. A header shows the current
 * status, client action buttons, suspension notes and storage notes. A timeline lists status rows
 * separated by dividers. A footer lists weight, volume, places, debt, counterparts, services,
 * pick-up hints and documents. Header and footer read the shared OCR object given at construction,
 * while the timeline comes from setCargoStatusList, which turns raw statuses into ItemModel
 * entries and ends the loading state. Until that call the content band is empty, so only the
 * header and footer show. User taps are passed to CargoDetailsCallback instead of changing the
 * adapter's data.
 */
package ru.qualalio.android.adapter;

import android.app.AlertDialog;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import by.soldeto.lib.view.Circle;

import androidx.core.content.ContextCompat;

import androidx.core.content.res.ResourcesCompat;

import drawables.DrawableTints;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

import ru.qualalio.android.R;
import ru.qualalio.android.adapter.recyclerview.BaseRecyclerViewAdapter;
import ru.qualalio.android.adapter.recyclerview.BaseViewHolder;
import ru.qualalio.android.data.ServiceType;
import ru.qualalio.android.data.models.CounterPartDataForView;
import ru.qualalio.android.dialog.DialogInfoMessage;
import ru.qualalio.android.enumType.ClientCargoActionType;
import ru.qualalio.android.enumType.ClientCargoStatusType;
import ru.qualalio.android.enumType.CounterpartRoleType;
import ru.qualalio.android.extensions.AnimationKt;
import ru.qualalio.android.extensions.CommonKt;
import ru.qualalio.android.helper.CargoDetailsAdapterHelper;
import ru.qualalio.android.helper.DateHelper;
import ru.qualalio.android.helper.FragmentCargoDetailsHelper;
import ru.qualalio.android.helper.StringFormatter;
import ru.qualalio.android.network.model2.response.CargoStatuses;
import ru.qualalio.android.network.model2.response.CounterPart;
import ru.qualalio.android.network.model2.response.OCR;
import ru.qualalio.android.network.model2.response.ParamValueType;
import ru.qualalio.android.network.model2.response.Parameters;
import ru.qualalio.android.network.model2.response.Service;
import ru.qualalio.android.network.model2.response.SuspendCargo;

/**
 * The content hooks treat their position as an index within the content band.
 * onBindContentItemViewHolder relies on this when it uses position / 2 to index cargoStatusList.
 */
public class CargoDetailsAdapter extends BaseRecyclerViewAdapter {

    /**
     * View type ids. TYPE_HEADER is only checked by the header factory, and TYPE_ITEM and
     * TYPE_DIVIDER alternate through the content band.
     */
    private static final int TYPE_ITEM = 0;
    private static final int TYPE_DIVIDER = 1;
    private static final int TYPE_HEADER = 3;

    /**
     * Taken from the RecyclerView at construction. It is used for inflating the footer, reading
     * resources and colors, and showing dialogs.
     */
    private final Context context;
    /**
     * Boxed, but always assigned from a primitive constructor argument, so unboxing it in
     * initOrderForwarder never meets null.
     */
    private final Boolean senderHasRightSeeDocs;
    private final boolean hasActiveIssuanceOrders;

    /**
     * Lives on the adapter, not the holder, so the pick-up info panel keeps its expanded state
     * when the footer is bound again.
     */
    private boolean isPickUpCargoExpanded = false;
    private final CargoDetailsCallback callback;
    /**
     * Final and read on every bind, so header, footer and rows always describe the same cargo
     * object.
     */
    private final OCR ocr;
    /**
     * Null until setCargoStatusList runs. It then holds the non-null statuses in the order they
     * were given.
     */
    private List<ItemModel> cargoStatusList;

    /**
     * Starts true, so getContentItemCount reports 0 and nothing reads the still-null list before
     * the first setCargoStatusList.
     */
    private boolean loadingInProgress = true;

    /**
     * Only the RecyclerView's context is kept, not the view. Binding dereferences ocr.getCargo()
     * and its current status without null checks, so both must be present before the first bind.
     */
    public CargoDetailsAdapter(RecyclerView rv, OCR ocr, boolean hasActiveIssuanceOrders, boolean senderHasRightSeeDocs, CargoDetailsCallback callback) {
        this.senderHasRightSeeDocs = senderHasRightSeeDocs;
        context = rv.getContext();
        this.callback = callback;
        this.hasActiveIssuanceOrders = hasActiveIssuanceOrders;
        this.ocr = ocr;
    }

    @Override
    public int getHeaderItemCount() {
        return 1;
    }

    /**
     * n statuses give n item rows plus n - 1 dividers between them, which is 2n - 1 rows. For
     * example, 3 statuses give 5 rows and 1 status gives 1 row, while an empty or null list gives
     * 0.
     */
    @Override
    public int getContentItemCount() {
        // status items interleaved with dividers
        return loadingInProgress ? 0 : cargoStatusList != null && !cargoStatusList.isEmpty() ? cargoStatusList.size() + cargoStatusList.size() - 1 : 0;
    }

    @Override
    public int getFooterItemCount() {
        return 1;
    }

    @Override
    public int getHeaderItemViewType(int position) {
        return TYPE_HEADER;
    }

    @Override
    public int getContentItemViewType(int position) {
        return position % 2 == 0 ? TYPE_ITEM : TYPE_DIVIDER;
    }

    @Override
    public int getFooterItemViewType(int position) {
        return 0;
    }

    @Override
    public RecyclerView.ViewHolder onCreateHeaderItemViewHolder(ViewGroup parent, int viewType) {
        // Any header type other than TYPE_HEADER yields null. getHeaderItemViewType only returns
        // TYPE_HEADER.
        switch (viewType) {
            case TYPE_HEADER:
                return new HeaderViewHolder(android.view.LayoutInflater.from(parent.getContext()).inflate(R.layout.item_cargo_details_header, parent, false));
            default:
                return null;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateContentItemViewHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            case TYPE_ITEM:
                return new ProgressItemViewHolder(android.view.LayoutInflater.from(parent.getContext()).inflate(R.layout.item_shipment_process, parent, false));
            // Every content type other than TYPE_ITEM becomes a divider row.
            default:
                return new DividerItemViewHolder(android.view.LayoutInflater.from(parent.getContext()).inflate(R.layout.item_shipment_process_divider, parent, false));
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateFooterItemViewHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            case 0:
                return new ShipmentParamsViewHolder(LayoutInflater.from(context).inflate(R.layout.part_params_shipment_map_slider, parent, false));
            // Any footer type other than 0 gets a vertical spacer sized by
            // shipment_process_vertical_margin.
            default:
                return ui.scroll.StubViewFactory.createVerticalStubViewHolder(context, (int) context.getResources().getDimension(R.dimen.shipment_process_vertical_margin));
        }
    }

    /**
     * The header has no model of its own. It reads ocr and cargoStatusList directly from the
     * adapter.
     */
    @Override
    public void onBindHeaderItemViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((BaseViewHolder) holder).onBind(position, null);
    }

    @Override
    public void onBindContentItemViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Dividers bind nothing, so only item rows get here. Content position p shows status p /
        // 2: position 4 binds cargoStatusList.get(2) and passes index 2, which the timeline checks
        // then use.
        if (holder instanceof ProgressItemViewHolder)
            ((ProgressItemViewHolder) holder).onBind(position / 2, cargoStatusList.get(position / 2));
    }

    @Override
    public void onBindFooterItemViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Spacer holders, if any, are left unbound. Only the parameters block fills its views.
        if (holder instanceof ShipmentParamsViewHolder) {
            ((ShipmentParamsViewHolder) holder).onBind(position, null);
        }
    }

    /**
     * Replaces the timeline rather than appending to it, and statuses itself must not be null.
     * Null entries are skipped. When parseDateTime returns null for the actual or planned date,
     * that date is stored as 0, which the rows read as "no date". Each entry's client status must
     * have a name, since that name becomes the row title.
     */
    public void setCargoStatusList(List<CargoStatuses> statuses) {
        cargoStatusList = new ArrayList<>();
        for (CargoStatuses cargoStatuse : statuses) {
            if (cargoStatuse != null) {
                Date time = DateHelper.parseDateTime(cargoStatuse.getClientStatusActualDateTime());
                Date planTime = DateHelper.parseDateTime(cargoStatuse.getClientStatusPlannedDate());

                cargoStatusList.add(
                        new ItemModel(
                                cargoStatuse.getClientStatus().getName(),
                                time != null ? time.getTime() : 0,
                                planTime != null ? planTime.getTime() : 0));

            }
        }
        // Leaving the loading state before the full refresh means the refresh already sees the
        // real 2n - 1 content count.
        setLoadingInProgress(false);
        notifyDataSetChanged();
    }

    private void setLoadingInProgress(boolean loadingInProgress) {
        this.loadingInProgress = loadingInProgress;
    }

    // true if some later status already has an actual date
    private boolean isBeforeLastAction(int position) {
        // Scans only the entries after position. With dates [t, 0, t2], position 0 is true because
        // index 2 has a date, position 1 is also true, and position 2 is false because nothing
        // follows it.
        for (int next = position + 1; next < cargoStatusList.size(); next++) {
            if (cargoStatusList.get(next).getDate() > 0) {
                return true;
            }
        }
        return false;
    }

    // true if this status has an actual date and no later status has one
    private boolean isLastAction(int position) {
        for (int next = position + 1; next < cargoStatusList.size(); next++) {
            if (cargoStatusList.get(next).getDate() > 0) {
                return false;
            }
        }
        // Reached only when no later entry has a date. With dates [t, 0, t2], only position 2 is
        // the last action. If no entry has a date, no row is, and the current-status name check in
        // onBind alone decides the highlight.
        return cargoStatusList.get(position).getDate() > 0;
    }

    /**
     * Taps from the header and footer are passed on through these methods without changing the
     * adapter's data. Only the pick-up and documents expand toggles are handled inside the
     * adapter.
     */
    public interface CargoDetailsCallback {
        void onPersonalAccountClicked();
        void onLoadOrderForwarderClicked();
        void onPaymentButtonClicked();
        void requestDeliveryToPoint();
        void requestDelivery();
        void requestMore();
        void onPickUpCargoCheckClicked();
        void onStartCancelSuspension();
    }

    /**
     * Immutable timeline entry. Both dates are epoch milliseconds, and 0 means absent, as set in
     * setCargoStatusList.
     */
    public static class ItemModel {
        private final String title;
        private final long date;
        private final long datePlan;

        public ItemModel(String title, long date, long datePlan) {
            this.title = title;
            this.date = date;
            this.datePlan = datePlan;
        }

        public long getDate() {
            return date;
        }

        public long getDatePlan() {
            return datePlan;
        }

        public String getTitle() {
            return title;
        }
    }

    /**
     * Renders one status. Its position is the status index, not the adapter position, because
     * onBindContentItemViewHolder divides by two before calling onBind.
     */
    public class ProgressItemViewHolder extends BaseViewHolder<ItemModel> {
        @BindView(R.id.title)
        public TextView title;
        @BindView(R.id.date)
        public TextView date;
        @BindView(R.id.state)
        public Circle state;
        @BindView(R.id.cargoDetailsLateInfoIv)
        public ImageView cargoDetailsLateInfoIv;

        public ProgressItemViewHolder(View itemView) {
            super(itemView, false);
        }

        @Override
        public void onBind(int position, ItemModel itemModel) {
            super.onBind(position, itemModel);

            // Recomputed from the shared cargo on every bind. A non-null result means a delay, and
            // the same string is formatted as the date shown on the ARRIVED row and in the late
            // dialog.
            String delayReason = CargoDetailsAdapterHelper.isNeedShowDelayNotification(ocr.getCargo());

            // The row is matched by its display title, because ItemModel keeps no status id.
            if (itemModel.getTitle().equals(ClientCargoStatusType.ARRIVED.getReadableName()) && delayReason != null) {
                cargoDetailsLateInfoIv.setVisibility(View.VISIBLE);
                cargoDetailsLateInfoIv.setOnClickListener(v -> showLateInfo(delayReason, v));
            }

            // There are three looks. Passed statuses are small and green. The latest reached
            // status, or the one named as current, is large and green. Later ones are small and
            // gray. Every branch sets scale, text size, circle color and both text colors, so a
            // recycled holder never keeps a previous row's style.
            if (isBeforeLastAction(position)) {
                state.setScaleX(0.7f);
                state.setScaleY(0.7f);
                title.setTextSize(14);
                state.setColorResId(R.color.green);
                title.setTextColor(ContextCompat.getColor(context, R.color.title));
                date.setTextColor(ContextCompat.getColor(context, R.color.title));
            } else if (isLastAction(position) || cargoStatusCoincides(itemModel)) {
                state.setScaleX(1f);
                state.setScaleY(1f);
                title.setTextSize(16);
                state.setColorResId(R.color.green);
                title.setTextColor(ContextCompat.getColor(context, R.color.green));
                date.setTextColor(ContextCompat.getColor(context, R.color.green));
            } else {
                state.setScaleX(0.7f);
                state.setScaleY(0.7f);
                title.setTextSize(14);
                state.setColorResId(R.color.dark_gray);
                title.setTextColor(ContextCompat.getColor(context, R.color.title));
                date.setTextColor(ContextCompat.getColor(context, R.color.title));
            }

            // An actual date wins over a planned one, and a planned date is wrapped in the
            // somewhere_about template. With neither, the text is cleared so a recycled row shows
            // no leftover date.
            if (itemModel.getDate() > 0)
                date.setText(DateHelper.getFormattedDateYyMmDdHhMm(itemModel.getDate()));
            else if (itemModel.getDatePlan() > 0)
                date.setText(context.getString(R.string.somewhere_about, DateHelper.getFormattedDateYyMmDdHhMm(itemModel.getDatePlan())));
            else
                date.setText("");

            // Runs after the general date logic, so for a delayed ARRIVED row the delay date
            // replaces whatever was just set.
            if (itemModel.getTitle().equals(ClientCargoStatusType.ARRIVED.getReadableName()) && delayReason != null) {
                date.setText(DateHelper.getDateTimeString(delayReason));
            }

            title.setText(itemModel.getTitle());
        }

        /**
         * Compared by name through TextUtils.equals, which also treats two nulls as equal.
         */
        private boolean cargoStatusCoincides(ItemModel cargoState) {
            return TextUtils.equals(cargoState.getTitle(), ocr.getCargo().getCurrentStatus().getName());
        }

        public void showLateInfo(String delayReason, View v) {
            // Returns without a dialog when the adapter has no context. The message embeds the
            // same formatted delay date as the row.
            if (context != null) {
                new DialogInfoMessage().showDialog(
                        context,
                        context.getString(R.string.notification_cargo_late_specified, DateHelper.getDateTimeString(delayReason)),
                        context.getString(R.string.ok));
            }
        }
    }

    /**
     * Full-width spacer between status rows, with its height taken from shipment_map_divider.
     */
    public class DividerItemViewHolder extends BaseViewHolder {

        public DividerItemViewHolder(View itemView) {
            super(itemView, false);
            itemView.setLayoutParams(new RecyclerView.LayoutParams(
                    RecyclerView.LayoutParams.MATCH_PARENT,
                    (int) context.getResources().getDimension(R.dimen.shipment_map_divider)));
        }

        @Override
        public void onBind(int position, Object object) {
            super.onBind(position, object);
            // getHeight() is 0 before the view is laid out, so the first bind resets the params.
            // Later binds do so only when the measured height differs from the truncated
            // dimension.
            if (itemView.getHeight() != (int) context.getResources().getDimension(R.dimen.shipment_map_divider)) {
                itemView.setLayoutParams(new RecyclerView.LayoutParams(
                        RecyclerView.LayoutParams.MATCH_PARENT,
                        (int) context.getResources().getDimension(R.dimen.shipment_map_divider)));
            }
        }
    }

    /**
     * Its view fields are filled by the matching _ViewBinding class. That class assigns the
     * unannotated fields too, so every field here must stay public and non-final.
     */
    public class HeaderViewHolder extends BaseViewHolder {
        public TextView status, itemCargoDetailsHeaderTitle, redirectStubTv, suspendInProgressTv, cancelSuspendInProgressTv, suspendSuccessTv;
        @BindView(R.id.button_cancel_suspension)
        public TextView buttonCancelSuspension;
        @BindView(R.id.state)
        public Circle state;
        public LinearLayout partCargoMapSliderParamRequestDeliveryRootClientActionsLl, layoutDeliveryToPoint, layoutDelivery, layoutDeliveryMore, containerCancellation;
        @BindView(R.id.partParamsShipmentMapSliderClientActionsI)
        public View deliveryRequestBlock;
        @BindView(R.id.cargoDetailsSliderFreeStorageRl)
        public RelativeLayout cargoDetailsSliderFreeStorageRl;
        @BindView(R.id.cargoDetailsSliderPayStorageLl)
        public LinearLayout cargoDetailsSliderPayStorageRl;
        @BindView(R.id.itemCargoDetailsHeaderCargoTermFreeInfoIv)
        public ImageView itemCargoDetailsHeaderCargoTermFreeInfoIv;
        @BindView(R.id.itemCargoDetailsHeaderCargoTermFreeTv)
        public TextView itemCargoDetailsHeaderCargoTermFreeTv;

        public HeaderViewHolder(View itemView) {
            super(itemView, false);
        }

        @Override
        public void onBind(int position, Object object) {
            super.onBind(position, object);

            // Bottom padding is dropped only when the list has been set and is empty. While it is
            // still null during loading, or when it has entries, the header is padded top and
            // bottom.
            if (cargoStatusList != null && cargoStatusList.isEmpty()) {
                itemView.setPadding(0, (int) context.getResources().getDimension(R.dimen.view_padding), 0, 0);
            } else {
                itemView.setPadding(0, (int) context.getResources().getDimension(R.dimen.view_padding), 0, (int) context.getResources().getDimension(R.dimen.view_padding));
            }

            // With a current-status name, the label and a small green circle show it. Without one,
            // both are hidden.
            if (!TextUtils.isEmpty(ocr.getCargo().getCurrentStatus().getName())) {
                status.setText(ocr.getCargo().getCurrentStatus().getName());
                state.setScaleX(0.7f);
                state.setScaleY(0.7f);
                state.setColorResId(R.color.green);
            } else {
                status.setVisibility(View.GONE);
                state.setVisibility(View.GONE);
            }

            itemCargoDetailsHeaderTitle.setText(ocr.getCargo().getName());

            // The point-delivery button stays only when the client may change the department. Its
            // label switches to the ordered text unless the cargo is already delivered.
            if (ocr.hasClientAction(ClientCargoActionType.CHANGE_DEPARTMENT_INSIDE_BRANCH.getAlias())) {
                if (!ocr.isDelivered()) {
                    ((TextView) itemView.findViewById(R.id.tv_request_delivery_to_point)).setText(R.string.cargo_department_ordered_label);
                }
            } else {
                layoutDeliveryToPoint.setVisibility(View.GONE);
            }

            TextView tvRequestDelivery = itemView.findViewById(R.id.tv_requestDelivery);
            // Address change takes priority over a plain delivery request for the label. With
            // neither action the button is hidden, but the click listener is attached either way.
            if (ocr.hasClientAction(ClientCargoActionType.CHANGE_DELIVERY_ADDRESS_INSIDE_BRANCH.getAlias())) {
                tvRequestDelivery.setText(R.string.cargo_delivery_ordered_label);
            } else if (ocr.hasClientAction(ClientCargoActionType.REQUEST_DELIVERY_INSIDE_BRANCH.getAlias())) {
                tvRequestDelivery.setText(R.string.delivery_to_the_address);
            } else {
                layoutDelivery.setVisibility(View.GONE);
            }
            layoutDelivery.setOnClickListener(v -> requestDelivery(v));
            // findViewById also matches the view it is called on, so these set listeners on the
            // bound layouts themselves, whose ids are the ones searched for.
            layoutDeliveryToPoint.findViewById(R.id.request_delivery_to_point).setOnClickListener(this::requestDeliveryToPoint);
            layoutDeliveryMore.findViewById(R.id.request_delivery_more).setOnClickListener(this::requestMore);
            // Must run after the delivery buttons' visibility is decided above, because it counts
            // which of them are visible.
            hideLoadMoreButtonIfServicesMoreThanThree();
            setRedirectWaitStubNeed();
            bindSuspendViews();

            // Receives the same ocr object as the adapter field.
            payCargoStorageAvailiabilityManager(ocr);
        }

        public void startCancelSuspension(View view) {
            callback.onStartCancelSuspension();
        }

        public void requestDelivery(View view) {
            callback.requestDelivery();
        }

        public void requestDeliveryToPoint(View view) {
            callback.requestDeliveryToPoint();
        }

        public void requestMore(View view) {
            callback.requestMore();
        }

        private void bindCancelSuspensionButton() {
            if (ocr.hasClientAction(ClientCargoActionType.CANCEL_CARGO_SUSPEND)) {
                containerCancellation.setVisibility(View.VISIBLE);
                buttonCancelSuspension.setOnClickListener(v -> startCancelSuspension(v));
            }
        }

        /**
         * The completed-suspension text comes from the suspend service. The in-progress note shows
         * only when getSuspensionInfo returned null. The pending-cancel note and the cancel button
         * are decided independently of both.
         */
        private void bindSuspendViews() {
            final CharSequence cargoSuspensionInfo = getSuspensionInfo();
            if (!TextUtils.isEmpty(cargoSuspensionInfo)) {
                suspendSuccessTv.setText(cargoSuspensionInfo);
                suspendSuccessTv.setVisibility(View.VISIBLE);
            }
            if (cargoSuspensionInfo == null && ocr.hasClientAction(ClientCargoActionType.CARGO_SUSPEND_IN_PROGRESS)) {
                suspendInProgressTv.setVisibility(View.VISIBLE);
            }
            if (ocr.hasClientAction(ClientCargoActionType.CANCEL_CARGO_SUSPEND_IN_PROGRESS)) {
                cancelSuspendInProgressTv.setVisibility(View.VISIBLE);
            }
            bindCancelSuspensionButton();
        }

        /**
         * Follows service, then CargoSuspend parameter, then SuspendCargo values, and returns null
         * when any link is missing. The type check guards the cast of values to SuspendCargo.
         */
        private CharSequence getSuspensionInfo() {
            final Service suspendCargoService = getSuspendCargoService();
            if (suspendCargoService == null) {
                return null;
            }

            final Parameters suspendCargoParameters = getSuspendCargoParameters(suspendCargoService.getParameters());
            if (suspendCargoParameters == null || suspendCargoParameters.type != ParamValueType.CargoSuspend) {
                return null;
            }

            final SuspendCargo suspendCargo = (SuspendCargo) suspendCargoParameters.values;
            // The result is the counterpart line followed by the bold "before" date, or just the
            // line when the date fails to parse.
            return new SpannableStringBuilder()
                    .append(getSuspensionCounterpartInfo(suspendCargo.getCounterpartRole()))
                    .append(getSuspensionDateTime(suspendCargo.getExpirationDate()));
        }

        /**
         * Roles other than the three listed fall back to the generic suspended text, which carries
         * its own line break.
         */
        private CharSequence getSuspensionCounterpartInfo(CounterpartRoleType role) {
            switch (role) {
                case SENDER:
                    return new SpannableString(ctx.getString(R.string.suspended_by_sender));
                case RECEIVER:
                    return new SpannableString(ctx.getString(R.string.suspended_by_recipient));
                case PAYER:
                    return new SpannableString(ctx.getString(R.string.suspended_by_third_part));
                default:
                    return new SpannableString(ctx.getString(R.string.cargo_suspended) + "\n");
            }
        }

        /**
         * Returns an empty string instead of null on a bad date, so the append in
         * getSuspensionInfo still adds nothing harmful. The bold span covers the whole string,
         * prefix included.
         */
        private CharSequence getSuspensionDateTime(final String rawDateTime) {
            final String parsedDateTime = convertDateToCurrentTimeZone(rawDateTime);
            if (parsedDateTime != null) {
                SpannableString spannableDateTime = new SpannableString(ctx.getString(R.string.before_time) + parsedDateTime);
                spannableDateTime.setSpan(new StyleSpan(Typeface.BOLD), 0, spannableDateTime.length(), 0);
                return spannableDateTime;
            }
            return "";
        }

        /**
         * The first service whose GUID equals the CARGO_SUSPEND GUID wins.
         */
        private Service getSuspendCargoService() {
            for (Service service : ocr.getServicesList()) {
                if (ServiceType.CARGO_SUSPEND.getGuid().equals(service.getGuid())) {
                    return service;
                }
            }
            return null;
        }

        private Parameters getSuspendCargoParameters(final List<Parameters> serviceParams) {
            for (Parameters param : serviceParams) {
                if (ParamValueType.CargoSuspend.equals(param.getType())) {
                    return param;
                }
            }
            return null;
        }

        /**
         * Reads the timestamp as GMT+3 wall time and prints it in the device's zone and locale as
         * day, full month name and time. On a GMT+1 device, an input of 12:00 becomes 10:00.
         * Returns null after printing the stack trace when parsing fails.
         */
        private String convertDateToCurrentTimeZone(final String rawDateTime) {
            final DateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.getDefault());
            sdf.setTimeZone(TimeZone.getTimeZone("GMT+3:00"));
            final DateFormat destFormat = new SimpleDateFormat("dd MMMM HH:mm", Locale.getDefault());
            destFormat.setTimeZone(TimeZone.getDefault());
            try {
                final Date date = sdf.parse(rawDateTime);
                return destFormat.format(date);
            } catch (ParseException e) {
                e.printStackTrace();
            }
            return null;
        }

        /**
         * The storage notice applies only when the current status does not rule out the payment
         * plate. The cutoff is one day before now, so an end date 30 hours ago counts as expired
         * and shows the pay block, while one 20 hours ago shows the free-until message. Nothing is
         * shown when there is no end date.
         */
        private void payCargoStorageAvailiabilityManager(OCR ocr) {
            if (!CargoDetailsAdapterHelper.isCargoPaymentPlateNotActualByStatus(ocr.getCargo().getCurrentStatus())) {
                String paidStorage = ocr.getCargo().getFreeStorageToDate();
                if (paidStorage != null) {
                    Date dtNow = DateHelper.parseDateTime(paidStorage);
                    if (new Date(System.currentTimeMillis() - (1000 * 60 * 60 * 24)).after(dtNow)) {
                        setExpiredNotification();
                    } else {
                        setNotExpiredNotification(paidStorage, ocr);
                    }
                }
            }
        }

        private void setExpiredNotification() {
            cargoDetailsSliderPayStorageRl.setVisibility(View.VISIBLE);
        }

        private void setNotExpiredNotification(String paidStorage, OCR ocr) {
            // The formatted date must contain at least one space, or dt[1] throws. Its first two
            // space-separated parts fill the template along with the target branch name.
            String dt[] = DateHelper.getStrDateNews(paidStorage, 1).split(" ");
            String branch = ocr.getCargo().getTargetDepartment().getBranch().getBranchName();

            String message = itemView.getContext().getString(R.string.paid_cargo_storage_template, dt[0], dt[1], branch);
            itemCargoDetailsHeaderCargoTermFreeTv.setText(message);
            cargoDetailsSliderFreeStorageRl.setVisibility(View.VISIBLE);
            itemCargoDetailsHeaderCargoTermFreeInfoIv.setOnClickListener(v -> showFreeStorageDialog());
        }

        /**
         * Plain information dialog whose OK button just cancels it.
         */
        void showFreeStorageDialog() {
            AlertDialog.Builder builder = new AlertDialog.Builder(context);
            builder.setMessage(R.string.paid_cargo_storage);
            builder.setPositiveButton(android.R.string.ok, (dialog, id) -> {
                dialog.cancel();
            });
            AlertDialog alert = builder.create();
            alert.show();
        }

        /**
         * Counts the visible children of the actions row. With fewer than four, a visible More
         * button is hidden and the count drops by one, and a count of zero then hides the whole
         * request block. For example, a count of 3 with More visible becomes 2 and the block
         * stays, while a count of 1 with More visible becomes 0 and the block is hidden.
         */
        private void hideLoadMoreButtonIfServicesMoreThanThree() {
            int countVisibleServices = 0;
            for (int i = 0; i < partCargoMapSliderParamRequestDeliveryRootClientActionsLl.getChildCount(); i++) {
                View v = partCargoMapSliderParamRequestDeliveryRootClientActionsLl.getChildAt(i);
                if (v.getVisibility() == View.VISIBLE) {
                    countVisibleServices++;
                }
            }

            if (countVisibleServices < 4 && layoutDeliveryMore.getVisibility() == View.VISIBLE) {
                layoutDeliveryMore.setVisibility(View.GONE);
                countVisibleServices--;
            }

            if (countVisibleServices==0){
                deliveryRequestBlock.setVisibility(View.GONE);
            }
        }

        private void setRedirectWaitStubNeed() {
            // Later checks overwrite earlier ones, so when several actions are in progress the
            // last match wins: recipient change, then delivery request, then address change, then
            // redirect. A value of -1 means no match, and the stub is hidden.
            int textId = -1;

            if (redirectStubTv != null) {
                //Среди активных действий, клиент хочет сделать редирект
                if (ocr.hasClientAction(ClientCargoActionType.CHANGE_DEPARTMENT_IN_PROGRESS)) {
                    textId = R.string.redirect_not_available_explanation;
                }
                //Среди активных действий, клиент хочет сменить адрес
                if (ocr.hasClientAction(ClientCargoActionType.CHANGE_DELIVERY_ADDRESS_IN_PROGRESS)) {
                    textId = R.string.change_address_not_available_explanation;
                }

                if (ocr.hasClientAction(ClientCargoActionType.REQUEST_DELIVERY_IN_PROGRESS)) {
                    textId = R.string.request_delivery_address_in_progress;
                }

                if (isChangeRecipientInProgress()) {
                    textId = R.string.change_recipient_not_available_explanation;
                }

                if (textId != -1) {
                    redirectStubTv.setText(textId);
                    redirectStubTv.setVisibility(View.VISIBLE);
                } else {
                    redirectStubTv.setVisibility(View.GONE);
                }
            }
        }

        /**
         * Any of the three recipient-change stages counts as in progress.
         */
        private boolean isChangeRecipientInProgress() {
            return ocr.hasAnyClientAction(Arrays.asList(
                    ClientCargoActionType.CHANGE_RECIPIENT_IN_PROGRESS,
                    ClientCargoActionType.CHANGE_RECIPIENT_CALCULATION_IN_PROGRESS,
                    ClientCargoActionType.CHANGE_RECIPIENT_CALCULATION_COMPLETED));
        }
    }

    /**
     * Only container comes from the binding class. Every other view is found once in the
     * constructor and kept final.
     */
    public class ShipmentParamsViewHolder extends BaseViewHolder {
        @BindView(R.id.container)
        public View container;
        private final View transportType, divider, volume, weight, amount, sender, debt, recipient,
                services, delimiter, orderForwarderContainer, orderForwarderBtn;
        private final LinearLayout pickUpCargo;
        private final TextView transportTypeTitle, volumeTitle, weightTitle, amountTitle, senderTitle, debtTitle, recipientTitle,
                servicesTitle, transportTypeSubTitle, volumeSubTitle, weightSubTitle, amountSubTitle, senderSubTitle,
                debtSubTitle, debtPaymentButton, recipientSubTitle, servicesSubTitle, orderForwarderTitle;
        private final TextView tvPartPickupCargoRegisterAccount, tvPartPickupCargoDownloadDocuments, tvPartPickupCargoCheck;
        private final ImageView transportTypeIcon, volumeIcon, weightIcon, amountIcon, senderIcon, debtIcon, recipientIcon,
                servicesIcon, ivPartPickupCargoArrow;
        private final LinearLayout llPartPickupCargoMore, llPartPickupCargoMoreInfo;

        public ShipmentParamsViewHolder(View itemView) {
            super(itemView, false);
            transportType = itemView.findViewById(R.id.transportType);
            divider = itemView.findViewById(R.id.divider);
            volume = itemView.findViewById(R.id.volume);
            weight = itemView.findViewById(R.id.weight);
            amount = itemView.findViewById(R.id.amount);
            sender = itemView.findViewById(R.id.sender);
            debt = itemView.findViewById(R.id.debt);
            recipient = itemView.findViewById(R.id.recipient);
            services = itemView.findViewById(R.id.services);
            delimiter = itemView.findViewById(R.id.delimiter);
            orderForwarderContainer = itemView.findViewById(R.id.cargo_details_adapter_order_forwarder_container);
            orderForwarderBtn = itemView.findViewById(R.id.order_forwarder_tv);
            orderForwarderTitle = itemView.findViewById(R.id.cargo_details_adapter_doc_tv);
            tvPartPickupCargoRegisterAccount = itemView.findViewById(R.id.tvPartPickupCargoRegisterAccount);
            tvPartPickupCargoDownloadDocuments = itemView.findViewById(R.id.tvPartPickupCargoDownloadDocuments);
            tvPartPickupCargoCheck = itemView.findViewById(R.id.tvPartPickupCargoCheck);
            llPartPickupCargoMore = itemView.findViewById(R.id.llPartPickupCargoMore);
            llPartPickupCargoMoreInfo = itemView.findViewById(R.id.llPartPickupCargoMoreInfo);
            pickUpCargo = itemView.findViewById(R.id.pickUpCargo);

            // Every tile uses the same title, subtitle and icon ids, so each is searched within
            // its own tile root. A search from itemView would return the first matching view for
            // every tile.
            transportTypeTitle = transportType.findViewById(R.id.title);
            volumeTitle = volume.findViewById(R.id.title);
            weightTitle = weight.findViewById(R.id.title);
            amountTitle = amount.findViewById(R.id.title);
            senderTitle = sender.findViewById(R.id.title);
            debtTitle = debt.findViewById(R.id.title);
            recipientTitle = recipient.findViewById(R.id.title);
            servicesTitle = services.findViewById(R.id.title);
            transportTypeSubTitle = transportType.findViewById(R.id.subtitle);
            volumeSubTitle = volume.findViewById(R.id.subtitle);
            weightSubTitle = weight.findViewById(R.id.subtitle);
            amountSubTitle = amount.findViewById(R.id.subtitle);
            senderSubTitle = sender.findViewById(R.id.subtitle);
            debtSubTitle = debt.findViewById(R.id.subtitle);
            recipientSubTitle = recipient.findViewById(R.id.subtitle);
            servicesSubTitle = services.findViewById(R.id.subtitle);
            transportTypeIcon = transportType.findViewById(R.id.icon);
            volumeIcon = volume.findViewById(R.id.icon);
            weightIcon = weight.findViewById(R.id.icon);
            amountIcon = amount.findViewById(R.id.icon);
            senderIcon = sender.findViewById(R.id.icon);
            debtIcon = debt.findViewById(R.id.icon);
            recipientIcon = recipient.findViewById(R.id.icon);
            servicesIcon = services.findViewById(R.id.icon);
            // The pay button sits inside the debt tile, not at the footer level.
            debtPaymentButton = debt.findViewById(R.id.pay_in_app);
            ivPartPickupCargoArrow = itemView.findViewById(R.id.ivPartPickupCargoArrow);
        }

        @Override
        public void onBind(int position, Object object) {
            super.onBind(position, object);

            container.setVisibility(View.VISIBLE);
            transportTypeTitle.setText(R.string.transport_type);
            volumeTitle.setText(R.string.volume);
            weightTitle.setText(R.string.weight);
            amountTitle.setText(R.string.amount);
            debtTitle.setText(R.string.debt);
            senderTitle.setText(R.string.sender);
            recipientTitle.setText(R.string.recipient);
            servicesTitle.setText(R.string.services);
            servicesIcon.setImageResource(R.drawable.ic_services);
            transportTypeIcon.setImageResource(R.drawable.ic_transportation_type);
            volumeIcon.setImageResource(R.drawable.ic_volume);
            weightIcon.setImageResource(R.drawable.ic_weight);
            amountIcon.setImageResource(R.drawable.ic_places_count);
            debtIcon.setImageDrawable(DrawableTints.getTintedDrawable(context, R.drawable.ic_rub, R.color.white));
            senderIcon.setImageDrawable(DrawableTints.getTintedDrawable(context, R.drawable.ic_person, R.color.white));
            recipientIcon.setImageDrawable(DrawableTints.getTintedDrawable(context, R.drawable.ic_person, R.color.white));

            // Visibility of the fixed tiles is reset first. The init steps below may then hide
            // sender, recipient, services or debt again, so a recycled footer always starts from
            // the same state.
            container.setVisibility(View.VISIBLE);
            transportType.setVisibility(View.GONE);
            volume.setVisibility(View.VISIBLE);
            weight.setVisibility(View.VISIBLE);
            amount.setVisibility(View.VISIBLE);
            sender.setVisibility(View.VISIBLE);
            recipient.setVisibility(View.VISIBLE);

            // Values come straight from the cargo. Units and number formatting are left to
            // StringFormatter and the sht_with_count template.
            weightSubTitle.setText(StringFormatter.formatWeight(context, ocr.getCargo().getTotalWeight()));
            volumeSubTitle.setText(StringFormatter.formatVolume(context, ocr.getCargo().getTotalVolume()));
            amountSubTitle.setText(context.getString(R.string.sht_with_count, ocr.getCargo().getCountPlaces()));

            initDebt();
            initRecipient();
            initSender();
            initServices();
            initPickUpCargo();
            initOrderForwarder();
        }

        /**
         * The debt tile and its delimiter stay hidden until the cargo has been registered. After
         * that, a missing debt counts as 0, which shows the paid text and hides the pay button. A
         * price of 1500.0 shows as "1500.0" followed by the rub string, because %s prints the
         * double as it is.
         */
        private void initDebt() {
            if (isCargoNotRegistered()) {
                debt.setVisibility(View.GONE);
                delimiter.setVisibility(View.GONE);
            } else {
                debtPaymentButton.setOnClickListener(v -> payDebt(v));
                double debtPrice =
                        ocr.getCargo().getDebt() != null ?
                                ocr.getCargo().getDebt().getPrice() : 0;

                if (debtPrice > 0) {
                    debt.setVisibility(View.VISIBLE);
                    debtSubTitle.setText(String.format("%s %s", debtPrice, context.getString(R.string.rub)));
                } else {
                    debtSubTitle.setText(context.getString(R.string.payment_success));
                    debtPaymentButton.setVisibility(View.GONE);
                }
            }
        }

        /**
         * Registered means a REGISTERED entry that has a non-empty actual date. Entries without a
         * date, or an empty status list, leave the cargo counted as unregistered.
         */
        private boolean isCargoNotRegistered() {
            for (CargoStatuses cs : ocr.getCargo().getStatusList()) {
                if (cs.getClientStatus().getId() == ClientCargoStatusType.REGISTERED.getId() &&
                        !TextUtils.isEmpty(cs.getClientStatusActualDateTime())) {
                    return false;
                }
            }
            return true;
        }

        public void payDebt(View view) {
            callback.onPaymentButtonClicked();
        }

        private void initRecipient() {
            initSenderOrRecipient(ocr.getCargo().getCounterparts().getReceiver(), recipientSubTitle, recipient);
        }

        private void initSender() {
            initSenderOrRecipient(ocr.getCargo().getCounterparts().getSender(), senderSubTitle, sender);
        }

        /**
         * A counterpart without a GUID is treated as absent and its tile is hidden. Otherwise only
         * the display name built by CounterPartDataForView is shown.
         */
        private void initSenderOrRecipient(CounterPart counterPart, TextView tvCounterPart, View parentView) {
            if (counterPart == null || counterPart.getGuid() == null) {
                parentView.setVisibility(View.GONE);
            } else {
                CounterPartDataForView counterPartData =
                        CounterPartDataForView.create(counterPart);

                tvCounterPart.setText(counterPartData.getName());
            }
        }

        /**
         * The tile shows only when the joined service text is non-empty.
         */
        private void initServices() {
            String destServices = FragmentCargoDetailsHelper.serviceListAsString(
                    ocr.getOCRServiceList());

            if (!TextUtils.isEmpty(destServices)) {
                servicesSubTitle.setText(destServices);
                services.setVisibility(View.VISIBLE);
            } else {
                services.setVisibility(View.GONE);
            }
        }

        /**
         * The block shows only with active issuance orders and an undelivered cargo. Its expanded
         * state comes from the adapter field, so a rebind restores it without animation. Both link
         * texts use the same clickable part and open the personal account. The delimiter's top
         * margin is 0 next to the block and margin_medium without it.
         */
        private void initPickUpCargo() {
            if (hasActiveIssuanceOrders && !ocr.isDelivered()) {
                pickUpCargo.setVisibility(View.VISIBLE);
                llPartPickupCargoMoreInfo.setVisibility(isPickUpCargoExpanded ? View.VISIBLE : View.GONE);

                llPartPickupCargoMore.setOnClickListener(this::togglePickUpCargoInfo);
                tvPartPickupCargoCheck.setOnClickListener(this::checkPickUpCargo);

                tvPartPickupCargoRegisterAccount.setMovementMethod(LinkMovementMethod.getInstance());
                final SpannableString registerAccountSpannable =
                        new SpannableString(
                                context.getString(R.string.pickup_cargo_register_account));

                final CharSequence spannableString =
                        CommonKt.withClickableSpan(
                                registerAccountSpannable,
                                context.getString(R.string.pickup_cargo_register_account_clickable_part),
                                () -> {
                                    callback.onPersonalAccountClicked();
                                    return null;
                                });
                tvPartPickupCargoRegisterAccount.setText(spannableString);

                tvPartPickupCargoDownloadDocuments.setMovementMethod(LinkMovementMethod.getInstance());
                final SpannableString downloadDocumentsSpannable =
                        new SpannableString(
                                context.getString(R.string.pickup_cargo_download_docs));

                final CharSequence downloadDocumentsSpannableString =
                        CommonKt.withClickableSpan(
                                downloadDocumentsSpannable,
                                context.getString(R.string.pickup_cargo_register_account_clickable_part),
                                () -> {
                                    callback.onPersonalAccountClicked();
                                    return null;
                                });
                tvPartPickupCargoDownloadDocuments.setText(downloadDocumentsSpannableString);

                final ViewGroup.MarginLayoutParams delimiterMarginLayoutParams = (ViewGroup.MarginLayoutParams) delimiter.getLayoutParams();
                delimiterMarginLayoutParams.topMargin = 0;
            } else {
                pickUpCargo.setVisibility(View.GONE);

                final ViewGroup.MarginLayoutParams delimiterMarginLayoutParams = (ViewGroup.MarginLayoutParams) delimiter.getLayoutParams();
                delimiterMarginLayoutParams.topMargin = (int) context.getResources().getDimension(R.dimen.margin_medium);
            }
        }

        /**
         * The shared flag flips first and then the panel animates to the new state. The arrow is
         * rotated 180 degrees while expanded and back to 0 when collapsed.
         */
        public void togglePickUpCargoInfo(View v) {
            isPickUpCargoExpanded = !isPickUpCargoExpanded;
            if (isPickUpCargoExpanded) {
                AnimationKt.expand(llPartPickupCargoMoreInfo);
                ivPartPickupCargoArrow.animate()
                        .rotation(180f)
                        .start();
            } else {
                AnimationKt.collapse(llPartPickupCargoMoreInfo);
                ivPartPickupCargoArrow.animate()
                        .rotation(0)
                        .start();
            }
        }

        public void checkPickUpCargo(View v) {
            callback.onPickUpCargoCheckClicked();
        }

        public void loadOrderForwarder(View view) {
            callback.onLoadOrderForwarderClicked();
        }

        /**
         * The documents section appears only when the sender may see documents. Tapping the title
         * toggles the download button, and the button passes the tap to the callback.
         */
        private void initOrderForwarder() {
            if (senderHasRightSeeDocs) {
                orderForwarderContainer.setVisibility(View.VISIBLE);
                orderForwarderBtn.setOnClickListener(v -> loadOrderForwarder(v));
                orderForwarderTitle.setOnClickListener(v -> toggleOrderForwarder(v));
            } else {
                orderForwarderContainer.setVisibility(View.GONE);
            }
        }

        /**
         * The button's current visibility is the only state. When visible, it is hidden and the
         * arrow points down; when hidden, it is shown and the arrow points up. Nothing is stored,
         * so a rebind leaves the button as it was.
         */
        public void toggleOrderForwarder(View view) {
            boolean orderForwarderBtnVisible = orderForwarderBtn.getVisibility() == View.VISIBLE;
            orderForwarderBtn.setVisibility(orderForwarderBtnVisible ? View.GONE : View.VISIBLE);

            final Resources resources = view.getResources();
            final int imageRes = orderForwarderBtnVisible ? R.drawable.ic_arrow_down_24dp : R.drawable.ic_arrow_up_24dp;
            final Drawable rightImage = ResourcesCompat.getDrawable(resources, imageRes, null);
            orderForwarderTitle.setCompoundDrawablesWithIntrinsicBounds(null, null, rightImage, null);
        }
    }
}
