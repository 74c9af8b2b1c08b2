/*
 * Shows one department's details as a list of three sections handed to BaseRecyclerViewAdapter.
 * The sections are a single spacer header, content rows for address, phone and e-mail plus a
 * spacer in some cases, and a footer with one row per weekday schedule, a services row and
 * spacers. Every count and footer type is derived from the department and its weekday list, which
 * is why setDepartment refreshes the whole list. Row holders read the adapter's department and
 * listener each time they are bound or clicked, and onDestroy drops both.
 */
package ru.qualalio.android.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;

import butterknife.BindView;
import butterknife.OnClick;

import com.yandex.mapkit.geometry.Point;

import java.util.ArrayList;

import ru.qualalio.android.R;
import ru.qualalio.android.adapter.recyclerview.BaseRecyclerViewAdapter;
import ru.qualalio.android.adapter.recyclerview.BaseViewHolder;
import ru.qualalio.android.network.model2.WeekDay;
import ru.qualalio.android.network.model2.response.Department;
import ru.qualalio.android.network.model2.response.DepartmentOperations;
import ru.qualalio.android.network.model2.response.OperationsTransportation;
import ru.qualalio.android.network.model2.response.ScheduleWeekdays;

import ui.scroll.StubViewFactory;

public class DepartmentsOnMapDepartmentInfoAdapter extends BaseRecyclerViewAdapter {
    /**
     * Serves both as the content count without its spacer and as the number of footer rows besides
     * the weekday rows.
     */
    private static final int COUNT_CONTENT_ITEMS = 3;

    /**
     * Content view types equal content positions, because getContentItemViewType returns the
     * position itself; position 3 has no named type and falls to the spacer.
     */
    private static final int TYPE_ADDRESS = 0;
    private static final int TYPE_PHONE = 1;
    private static final int TYPE_EMAIL = 2;
    /**
     * Footer types reuse the numbers 0 to 2; in the shown code they are produced and consumed only
     * by the footer methods.
     */
    private static final int TYPE_TIME = 0;
    private static final int TYPE_SPACE = 1;
    private static final int TYPE_SERVICES = 2;

    /**
     * Taken from the recycler view and used to size the spacer rows; onDestroy clears it.
     */
    private Context context;
    private Department department;
    private Listener listener;

    public DepartmentsOnMapDepartmentInfoAdapter(RecyclerView recyclerView, Listener listener) {
        context = recyclerView.getContext();
        this.listener = listener;
    }

    @Override
    public int getFooterItemCount() {
        // No department or no schedule list means no footer at all.
        if (getScheduleWeekdayList() == null) {
            return 0;
        }

        // An empty schedule still yields one footer row, the services row.
        if (getScheduleWeekdayList().size() == 0) {
            return 1;
        }
        // Example: five weekdays give 5 + 3 = 8 rows, with weekdays at 0–4, a spacer at 5,
        // services at 6 and a spacer at 7.
        return COUNT_CONTENT_ITEMS + getScheduleWeekdayList().size();
    }

    @Override
    public int getContentItemCount() {
        if (department == null) {
            return 0;
        }

        // Four rows are address, phone, e-mail and a spacer at position 3. With an empty schedule
        // the spacer is left out, so the services footer follows the e-mail row directly.
        if (getScheduleWeekdayList() == null || getScheduleWeekdayList().size() != 0) {
            return 4;
        } else {
            return COUNT_CONTENT_ITEMS;
        }
    }

    @Override
    public int getHeaderItemCount() {
        return 1;
    }

    @Override
    public int getFooterItemViewType(int footerItemPosition) {
        ArrayList<ScheduleWeekdays> scheduleWeekdayList = getScheduleWeekdayList();
        // With n weekdays, positions below n are weekday rows, n + 1 is services, and n and n + 2
        // are spacers. For n = 5 that puts services at 6 and spacers at 5 and 7, matching the
        // count in getFooterItemCount.
        if (scheduleWeekdayList == null || scheduleWeekdayList.size() == 0) {
            return TYPE_SERVICES;
        } else if (footerItemPosition == scheduleWeekdayList.size() + 1) {
            return TYPE_SERVICES;
        } else if (footerItemPosition == scheduleWeekdayList.size() + 2) {
            return TYPE_SPACE;
        } else if (footerItemPosition >= scheduleWeekdayList.size()) {
            return TYPE_SPACE;
        }
        return TYPE_TIME;
    }

    @Override
    public RecyclerView.ViewHolder onCreateHeaderItemViewHolder(ViewGroup parent, int viewType) {
        // The header is a vertical spacer one activity margin tall; the cast drops any fractional
        // pixel.
        return StubViewFactory.createVerticalStubViewHolder(context, (int) context.getResources()
            .getDimension(R.dimen.activity_vertical_margin));
    }

    @Override
    public RecyclerView.ViewHolder onCreateFooterItemViewHolder(ViewGroup parent, int viewType) {
        // The default branch also catches any unexpected type and builds a weekday row.
        switch (viewType) {
            case TYPE_SERVICES:
                return new ServicesViewHolder(
                    LayoutInflater.from(parent.getContext()).inflate(R.layout.item_icon_title, parent, false));
            case TYPE_SPACE:
                return StubViewFactory.createVerticalStubViewHolder(context, (int) context.getResources()
                    .getDimension(R.dimen.activity_vertical_margin));
            case TYPE_TIME:
            default:
                return new TimeViewHolder(
                    LayoutInflater.from(parent.getContext()).inflate(R.layout.item_icon_vertical_title_subtitle, parent, false));
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateContentItemViewHolder(ViewGroup parent, int viewType) {
        // Position 0 uses the multi-line layout so long addresses wrap, while phone and e-mail
        // share the single-line icon layout.
        switch (viewType) {
            case TYPE_ADDRESS: {
                return new AddressViewHolder(LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_icon_title_multiline, parent, false));
            }
            case TYPE_PHONE: {
                return new PhoneViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_icon_title, parent, false));
            }
            case TYPE_EMAIL: {
                return new EmailViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_icon_title, parent, false));
            }
            default: {
                return StubViewFactory.createVerticalStubViewHolder(context, (int) context.getResources()
                    .getDimension(R.dimen.activity_vertical_margin));
            }
        }
    }

    /**
     * The header is a plain spacer with nothing to bind.
     */
    @Override
    public void onBindHeaderItemViewHolder(RecyclerView.ViewHolder headerViewHolder, int headerItemPosition) {
    }

    @Override
    public void onBindFooterItemViewHolder(RecyclerView.ViewHolder footerViewHolder, int footerItemPosition) {
        // Weekday rows index the schedule list directly by footer position, which works because
        // weekday rows occupy footer positions 0 to n − 1.
        if (footerViewHolder instanceof TimeViewHolder) {
            TimeViewHolder timeViewHolder = (TimeViewHolder) footerViewHolder;
            ScheduleWeekdays scheduleWeekdays = null;
            // With a null or empty list no weekday row should exist; the holder is simply left
            // unbound.
            if (getScheduleWeekdayList() != null && getScheduleWeekdayList().size() > 0) {
                scheduleWeekdays = getScheduleWeekdayList().get(footerItemPosition);
                timeViewHolder.onBind(footerItemPosition, scheduleWeekdays);
            }
        } else if (footerViewHolder instanceof ServicesViewHolder) {
            ((ServicesViewHolder) footerViewHolder).onBind(footerItemPosition, null);
        }
    }

    @Override
    public void onBindContentItemViewHolder(RecyclerView.ViewHolder contentViewHolder, int contentItemPosition) {
        // The holders read the department themselves, so null is passed as their data; the spacer
        // at position 3 matches no branch and is left as it is.
        if (contentViewHolder instanceof PhoneViewHolder) {
            ((PhoneViewHolder) contentViewHolder).onBind(contentItemPosition, null);
        } else if (contentViewHolder instanceof EmailViewHolder) {
            ((EmailViewHolder) contentViewHolder).onBind(contentItemPosition, null);
        } else if (contentViewHolder instanceof AddressViewHolder) {
            ((AddressViewHolder) contentViewHolder).onBind(contentItemPosition, null);
        }
    }

    @Override
    public int getContentItemViewType(int contentItemPosition) {
        return contentItemPosition;
    }

    /**
     * After this call the content and footer counts drop to zero, but getHeaderItemCount still
     * reports its one header row.
     */
    public void onDestroy() {
        context = null;
        listener = null;
        department = null;
    }

    /**
     * Receives row clicks, each carrying the value shown in the clicked row.
     */
    public interface Listener {
        void onClickAddress(Point coordinates);

        void onClickEmail(String email);

        void onClickPhone(String phone);
    }

    /**
     * A full refresh is needed because the item counts and footer types all depend on the
     * department; passing null empties everything but the header.
     */
    public void setDepartment(Department department) {
        this.department = department;
        notifyDataSetChanged();
    }

    /**
     * Single source for the schedule list; null when there is no department, which the counting
     * methods treat as no footer.
     */
    private ArrayList<ScheduleWeekdays> getScheduleWeekdayList() {
        return department != null ? department.getScheduleWeekdayList() : null;
    }

    public class TimeViewHolder extends BaseViewHolder<ScheduleWeekdays> {
        @BindView(R.id.title)
        public TextView title;

        @BindView(R.id.subtitle)
        public TextView subtitle;

        @BindView(R.id.icon)
        public ImageView icon;

        public TimeViewHolder(View itemView) {
            super(itemView, false);
        }

        @Override
        public void onBind(int position, ScheduleWeekdays scheduleWeekdays) {
            super.onBind(position, scheduleWeekdays);
            // The weekday field is an index that is resolved to a WeekDay, whose string resource
            // becomes the title.
            WeekDay weekDay = WeekDay.getWeekDayByIndex(scheduleWeekdays.weekday);

            Context context = title.getContext();
            title.setText(context.getString(weekDay.getResource()));

            // An invalid work time is shown as a day off rather than as a time range.
            if (scheduleWeekdays.getWorkTime().isValid()) {
                String timeFrom = scheduleWeekdays.getWorkTime().getPeriodTimeFrom();
                String timeTo = scheduleWeekdays.getWorkTime().getPeriodTimeTo();
                subtitle.setText(context.getString(R.string.working_hours, timeFrom, timeTo));
            } else {
                subtitle.setText(R.string.day_off);
            }

            // Only the first weekday row carries the calendar icon. The other rows are cleared
            // explicitly, because a recycled holder could still show the icon from position 0.
            if (position == 0) {
                icon.setImageResource(R.drawable.ic_calendar);
            } else {
                icon.setImageBitmap(null);
            }
        }
    }

    public class PhoneViewHolder extends BaseViewHolder {
        @BindView(R.id.title)
        public TextView title;

        @BindView(R.id.icon)
        public ImageView icon;

        public PhoneViewHolder(View itemView) {
            super(itemView, false);
        }

        @Override
        public void onBind(int position, Object object) {
            super.onBind(position, object);
            icon.setImageResource(R.drawable.ic_phone);
            // The same first phone is displayed here and passed to the listener on click.
            title.setText(department.getFirstPhone());
        }

        @OnClick(R.id.clickableView)
        public void onClick(View view) {
            // Clicks are ignored once onDestroy has cleared the listener.
            if (listener != null) {
                listener.onClickPhone(department.getFirstPhone());
            }
        }
    }

    public class EmailViewHolder extends BaseViewHolder {
        @BindView(R.id.title)
        public TextView title;

        @BindView(R.id.icon)
        public ImageView icon;

        public EmailViewHolder(View itemView) {
            super(itemView, false);
        }

        @Override
        public void onBind(int position, Object object) {
            super.onBind(position, object);
            icon.setImageResource(R.drawable.ic_office_email);
            // With no department the row is blanked, so a recycled holder does not keep an old
            // e-mail address.
            if (department != null) {
                title.setText(department.getEMail());
            } else {
                title.setText("");
            }
        }

        @OnClick(R.id.clickableView)
        public void onClick(View view) {
            if (listener != null) {
                listener.onClickEmail(department.getEMail());
            }
        }
    }

    public class AddressViewHolder extends BaseViewHolder {
        @BindView(R.id.title)
        public TextView title;

        @BindView(R.id.icon)
        public ImageView icon;

        public AddressViewHolder(View itemView) {
            super(itemView, false);
        }

        @Override
        public void onBind(int position, Object object) {
            super.onBind(position, object);
            icon.setImageResource(R.drawable.ic_geo);
            // Blanks the text when there is no department, for the same recycling reason as the
            // e-mail row.
            if (department != null) {
                title.setText(department.getAddress().getRawAddress());
            } else {
                title.setText("");
            }
        }

        @OnClick(R.id.clickableView)
        public void onClick(View view) {
            if (listener != null) {
                // The address coordinates are converted to a MapKit Point before they are handed
                // to the listener.
                listener.onClickAddress(department.getAddress().getCoordinates().toPoint());
            }
        }
    }

    public class ServicesViewHolder extends BaseViewHolder {
        @BindView(R.id.title)
        public TextView title;

        @BindView(R.id.icon)
        public ImageView icon;

        public ServicesViewHolder(View itemView) {
            super(itemView, false);
        }

        @Override
        public void onBind(int position, Object object) {
            super.onBind(position, object);
            icon.setImageResource(R.drawable.ic_office_services);

            boolean dispatch = false;
            boolean acceptance = false;
            // The loop stops early once both flags are set. Example: operations with ids
            // DISPATCH_CARGO, then ACCEPTANCE_CARGO, then others set both flags and break after
            // the second element.
            for (OperationsTransportation operationsTransportation : department
                .getOperationsTransportation()) {
                if (operationsTransportation.getDepartmentOperation().getID() == DepartmentOperations.DISPATCH_CARGO) {
                    dispatch = true;
                } else if (operationsTransportation.getDepartmentOperation()
                    .getID() == DepartmentOperations.ACCEPTANCE_CARGO) {
                    acceptance = true;
                }
                if (dispatch && acceptance) {
                    break;
                }
            }

            // Both flags select not_acceptance_only, acceptance alone selects acceptance_only,
            // dispatch alone selects gives_only, and neither keeps the empty string.
            int titleRes = R.string.empty;
            if (acceptance && dispatch) {
                titleRes = R.string.not_acceptance_only;
            } else if (acceptance) {
                titleRes = R.string.acceptance_only;
            } else if (dispatch) {
                titleRes = R.string.gives_only;
            }
            title.setText(titleRes);
        }
    }
}
